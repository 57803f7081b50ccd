/*
 * Sends the play record list query built from a PlayRecordListEvent and parses the reply into a
 * PlayRecordListResp; the generic overrides delegate to the typed methods.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlayRecordListResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class PlayRecordListConverter extends UserServiceConverter {
    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        return parseResponse(body);
    }

    /**
     * 添加其它参数
     * @param event event
     * @param jsonObj JSONObject
     */
    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObj) {
        // The event must be a PlayRecordListEvent, or the cast fails.
        fillParams((PlayRecordListEvent) event, jsonObj);
    }

    protected void fillParams(PlayRecordListEvent event, JSONObject jsonObj) {
        try {
            // lastVersion, restrict and category are taken directly from the event with no
            // defaults applied.
            jsonObj.put("lastVersion", event.getLastVersion());
            jsonObj.put("restrict", event.getRestrict());
            jsonObj.put("category", event.getCategory());
            jsonObj.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // Only a fixed message is logged, without the exception detail; keys put before the
            // failure remain.
            HviLogger.error("PlayRecordListConverter", "convert error");
        }
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return PlayRecordListResp
     */
    protected PlayRecordListResp parseResponse(String body) {
        PlayRecordListResp resp;
        // A null body is caught before parsing and logged as a warning, while a body that parses
        // to null is logged as an error. Both cases yield an empty PlayRecordListResp, so the
        // result is never null.
        if (body == null) {
            HviLogger.warn("PlayRecordListConverter", "convert resp is null");
            resp = new PlayRecordListResp();
        } else {
            resp = JSON.parseObject(body, PlayRecordListResp.class);
            if (resp == null) {
                HviLogger.error("PlayRecordListConverter", "PlayRecordListResp == null");
                resp = new PlayRecordListResp();
            }
        }
        return resp;
    }
}
