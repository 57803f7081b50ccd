/*
 * Turns an ActivateVoucherEvent into the JSON body of a voucher activation request and turns the
 * reply into an AddOrderResp. The generic overrides of parseHttpResponse and fillParams only
 * delegate to the typed methods of the same names, which do the work.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.ActivateVoucherEvent;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class ActivateVoucherConverter extends PayServiceConverter {
    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        // Never returns null, because parseResponse substitutes an empty response.
        return parseResponse(body);
    }

    /**
     * 添加其它参数
     * @param event event
     * @param jsonObj JSONObject
     */
    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObj) {
        // The cast requires an ActivateVoucherEvent; any other event type throws
        // ClassCastException here.
        fillParams((ActivateVoucherEvent) event, jsonObj);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return AddOrderResp
     */
    protected AddOrderResp parseResponse(String body) {
        // When parsing yields null, a new AddOrderResp with no fields set is returned instead, so
        // callers always get an object.
        AddOrderResp resp = JSON.parseObject(body, AddOrderResp.class);
        if (resp == null) {
            resp = new AddOrderResp();
        }
        return resp;
    }

    /**
     * 添加其它参数
     * @param event ActivateVoucherEvent
     * @param jsonObj JSONObject
     */
    protected void fillParams(ActivateVoucherEvent event, JSONObject jsonObj) {
        // A JSONException stops filling at the failing key; it is logged, and the keys put before
        // it remain in jsonObj.
        try {
            jsonObj.put("serviceToken", event.getServiceToken());
            jsonObj.put("productId", event.getProductId());
            jsonObj.put("activityId", event.getActivityId());
            jsonObj.put("voucherCode", event.getVoucherCode());
            jsonObj.put("voucherType", event.getVoucherType());
            jsonObj.put("campId", event.getCampId());
            jsonObj.put("orderSourceId", event.getOrderSourceId());
            jsonObj.put("orderSourceType", event.getOrderSourceType());
            jsonObj.put("customFields", event.getCustomFields());
        } catch (JSONException e) {
            HviLogger.error("ActivateVoucherConverter", "convert failed, " + e.toString());
        }
    }
}
