/*
 * Builds the single-order query from a QueryOrderCloudEvent and parses the reply into a
 * QueryOrderCloudResp; the PayServiceConverter overrides delegate to the typed methods.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.QueryOrderCloudEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryOrderCloudResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class QueryOrderCloudConverter extends PayServiceConverter {
    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        // Never null, because parseResponse falls back to an empty response.
        return parseResponse(body);
    }

    /**
     * 添加其它参数
     * @param event event
     * @param jsonObj JSONObject
     */
    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObj) {
        // The event must be a QueryOrderCloudEvent, or the cast throws.
        fillParams((QueryOrderCloudEvent) event, jsonObj);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return QueryOrderCloudResp
     */
    protected QueryOrderCloudResp parseResponse(String body) {
        QueryOrderCloudResp resp = JSON.parseObject(body, QueryOrderCloudResp.class);
        // A null parse result is replaced by an empty QueryOrderCloudResp with nothing set.
        if (resp == null) {
            resp = new QueryOrderCloudResp();
        }
        return resp;
    }

    protected void fillParams(QueryOrderCloudEvent event, JSONObject jsonObj) {
        try {
            // Only orderId and serviceToken are sent; a JSONException is logged, and keys already
            // put remain.
            jsonObj.put("orderId", event.getOrderId());
            jsonObj.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            HviLogger.error("QueryOrderCloudConverter", "convert failed, " + e.toString());
        }
    }
}
