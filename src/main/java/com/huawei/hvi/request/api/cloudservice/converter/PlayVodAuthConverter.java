/*
 * Builds the VOD play authorization request from a PlayVodEvent and parses the reply into a
 * PlayVodResp; the generic overrides delegate to the typed methods.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.PlayVodEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlayVodResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class PlayVodAuthConverter extends EpgServiceConverter {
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
        // The event must be a PlayVodEvent, or the cast fails.
        fillParams((PlayVodEvent) event, jsonObj);
    }

    protected void fillParams(PlayVodEvent event, JSONObject jsonObj) {
        try {
            // Five values are copied from the event; none is checked for null here.
            jsonObj.put("vodId", event.getVodId());
            jsonObj.put("spId", event.getSpId());
            jsonObj.put("spVolumeId", event.getSpVolumeId());
            jsonObj.put("mediaId", event.getMediaId());
            jsonObj.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // Only a fixed message is logged; keys put before the failure remain.
            HviLogger.error("PlayVodAuthConverter", "convert error");
        }
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return PlayVodResp
     */
    protected PlayVodResp parseResponse(String body) {
        PlayVodResp resp;
        // A null body logs a warning and a null parse result logs an error; both return an empty
        // PlayVodResp, so callers never receive null.
        if (body == null) {
            HviLogger.warn("PlayVodAuthConverter", "convert resp is null");
            resp = new PlayVodResp();
        } else {
            resp = JSON.parseObject(body, PlayVodResp.class);
            if (resp == null) {
                HviLogger.error("PlayVodAuthConverter", "resp == null");
                resp = new PlayVodResp();
            }
        }
        return resp;
    }
}
