/*
 * Fills the request JSON for a GetVipProductsEvent and parses the reply into a GetVipProductsResp;
 * the PayServiceConverter overrides delegate to the typed methods.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetVipProductsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetVipProductsResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class GetVipProductsConverter extends PayServiceConverter {
    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        // Never null, since parseResponse substitutes an empty response.
        return parseResponse(body);
    }

    /**
     * 添加其它参数
     * @param event event
     * @param jsonObj JSONObject
     */
    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObj) {
        // The event must be a GetVipProductsEvent, or the cast throws.
        fillParams((GetVipProductsEvent) event, jsonObj);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return GetVipProductsResp
     */
    protected GetVipProductsResp parseResponse(String body) {
        GetVipProductsResp resp = JSON.parseObject(body, GetVipProductsResp.class);
        if (resp == null) {
            // A null parse result is replaced by an empty response, so callers never receive null.
            resp = new GetVipProductsResp();
        }
        return resp;
    }

    protected void fillParams(GetVipProductsEvent event, JSONObject jsonObj) {
        try {
            jsonObj.put("queryMode", event.getQueryMode());
            // JSON.toJSON converts the package id collection to JSON form, so it nests as an array
            // rather than as the Java object.
            jsonObj.put("packageIds", JSON.toJSON(event.getPackageIds()));
            jsonObj.put("classId", event.getClassId());
            jsonObj.put("columnId", event.getColumnId());
            jsonObj.put("serviceToken", event.getServiceToken());
        } catch (JSONException e) {
            // A failure is logged, and keys already put stay in jsonObj.
            HviLogger.error("GetVipProductsConverter", "convert failed, " + e.toString());
        }
    }
}
