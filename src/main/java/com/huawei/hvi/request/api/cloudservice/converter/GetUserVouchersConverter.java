/*
 * Builds the JSON body for a GetUserVouchersEvent and decodes the reply into a GetUserVouchersResp
 * through the CloudRestRequest hooks createEmptyResponse, decode and buildBody. buildBody creates
 * a new JSONObject on each call, and createEmptyResponse hands out a fresh response via
 * getCountryCode.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetUserVouchersEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserVouchersResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class GetUserVouchersConverter extends CloudRestRequest {
    @Override
    protected HttpResponse createEmptyResponse() {
        // Delegates to getCountryCode, which builds a new GetUserVouchersResp with nothing set on
        // each call.
        return getCountryCode();
    }

    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse decode(String body) throws IOException {
        // Returns the parse result as it is, with no empty-object fallback, so a body that parses
        // to null gives null here.
        return parseResponse2(body);
    }

    @Override
    public JSONObject buildBody(HttpEvent event) {
        // Only a GetUserVouchersEvent may be passed; any other type fails the cast.
        return buildParams((GetUserVouchersEvent) event);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return GetUserVouchersResp
     */
    protected GetUserVouchersResp parseResponse2(String body) {
        GetUserVouchersResp resp = JSON.parseObject(body, GetUserVouchersResp.class);
        return resp;
    }

    /**
     * 添加其它参数
     * @param event event
     * @return JSONObject
     */
    public JSONObject buildParams(GetUserVouchersEvent event) {
        // If a JSONException is thrown while filling, it is logged and the partly filled object is
        // still returned.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("voucherCatalog", event.getVoucherCatalog());
            jsonObj.put("queryType", event.getQueryType());
            jsonObj.put("voucherType", event.getVoucherType());
            jsonObj.put("pageNo", event.getPageNo());
            jsonObj.put("pageSize", event.getPageSize());
        } catch (JSONException e) {
            HviLogger.errorWithMessage("GetUserVouchersConverter", "convert failed:", e);
        }
        return jsonObj;
    }

    /**
     * 空消息对象
     * @return GetUserVouchersResp
     */
    protected GetUserVouchersResp getCountryCode() {
        return new GetUserVouchersResp();
    }
}
