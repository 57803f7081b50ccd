/*
 * Sends play record changes from a PlayRecordManageEvent and parses the reply into a
 * BareCloudServiceResp. Besides the generic overrides that delegate to the typed methods, it
 * extends request customization with stats parameters.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class PlayRecordManageConverter extends UserServiceConverter {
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
        // The event must be a PlayRecordManageEvent, or the cast fails.
        fillParams((PlayRecordManageEvent) event, jsonObj);
    }

    protected void fillParams(PlayRecordManageEvent event, JSONObject jsonObj) {
        try {
            // Records are converted with JSON.toJSON, so they nest as JSON rather than as Java
            // objects.
            jsonObj.put("records", JSON.toJSON(event.getRecords()));
            jsonObj.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // Only a fixed message is logged; keys put before the failure remain.
            HviLogger.error("PlayRecordManageConverter", "convert error");
        }
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        // The base customization runs first, then addStatsParams adds its parameters to the same
        // request.
        super.customizeRequest(request);
        addStatsParams(request);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return BareCloudServiceResp
     */
    protected BareCloudServiceResp parseResponse(String body) {
        BareCloudServiceResp resp;
        // A null body logs a warning and a null parse result logs an error; both return an empty
        // BareCloudServiceResp, so the result is never null.
        if (body == null) {
            HviLogger.warn("PlayRecordManageConverter", "convert resp is null");
            resp = new BareCloudServiceResp();
        } else {
            resp = JSON.parseObject(body, BareCloudServiceResp.class);
            if (resp == null) {
                HviLogger.error("PlayRecordManageConverter", "PlayRecordManageResp == null");
                resp = new BareCloudServiceResp();
            }
        }
        return resp;
    }
}
