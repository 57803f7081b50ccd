/*
 * Builds the paged order list query from a QueryOrderListEvent and parses the reply into a
 * QueryOrderListResp; the PayServiceConverter overrides delegate to the typed methods.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.QueryOrderListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryOrderListResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class QueryOrderListConverter extends PayServiceConverter {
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
        // The event must be a QueryOrderListEvent, or the cast throws.
        fillParams((QueryOrderListEvent) event, jsonObj);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return QueryOrderListResp
     */
    protected QueryOrderListResp parseResponse(String body) {
        QueryOrderListResp resp = JSON.parseObject(body, QueryOrderListResp.class);
        // A null parse result is replaced by an empty QueryOrderListResp, so callers need no null
        // check.
        if (resp == null) {
            resp = new QueryOrderListResp();
        }
        return resp;
    }

    protected void fillParams(QueryOrderListEvent event, JSONObject jsonObj) {
        try {
            // Paging uses the keys page and size plus an orderStatus filter; a JSONException is
            // logged, and keys already put remain.
            jsonObj.put("page", event.getPage());
            jsonObj.put("size", event.getSize());
            jsonObj.put("orderStatus", event.getOrderStatus());
            jsonObj.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            HviLogger.error("QueryOrderListConverter", "convert failed, " + e.toString());
        }
    }
}
