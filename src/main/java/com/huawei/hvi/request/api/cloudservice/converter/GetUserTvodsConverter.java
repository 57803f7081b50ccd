/*
 * Writes the paging and filter fields of a GetUserTvodsEvent into the request JSON and reads the
 * reply into a GetUserTvodsResp; the generic overrides only cast or delegate to the typed methods.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodsResp;

import java.io.IOException;

/**
 *  协议适配层
 *
 */
public class GetUserTvodsConverter extends RightsServiceConverter {
    /**
     * 解析回包
     * @param body String 相应字符串
     * @return <L> HttpResponse
     * @throws IOException IO 异常
     */
    @Override
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        // Never null, since parseResponse falls back to an empty GetUserTvodsResp.
        return parseResponse(body);
    }

    /**
     * 添加其它参数
     * @param event event
     * @param jsonObj JSONObject
     */
    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObj) {
        // Only a GetUserTvodsEvent may be passed; any other type fails the cast.
        fillParams((GetUserTvodsEvent) event, jsonObj);
    }

    /**
     * 回包解析
     * @param body 回包字符串
     * @return GetUserTvodsResp
     */
    protected GetUserTvodsResp parseResponse(String body) {
        GetUserTvodsResp resp = JSON.parseObject(body, GetUserTvodsResp.class);
        if (resp == null) {
            // An empty response replaces a null parse result, so callers need no null check.
            resp = new GetUserTvodsResp();
        }
        return resp;
    }

    /**
     * Puts five keys, pageNo and pageSize among them, with values taken directly from the event
     * getters.
     */
    protected void fillParams(GetUserTvodsEvent event, JSONObject jsonObj) {
        jsonObj.put("queryMode", event.getQueryMode());
        jsonObj.put("rightType", event.getRightType());
        jsonObj.put("pageNo", event.getPageNo());
        jsonObj.put("pageSize", event.getPageSize());
        jsonObj.put("serviceToken", event.getServiceToken());
    }
}
