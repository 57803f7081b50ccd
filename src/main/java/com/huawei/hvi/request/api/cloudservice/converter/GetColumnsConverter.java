package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnsResp;

import java.io.IOException;

/**
 * get columns service request
 */
public class GetColumnsConverter extends PayServiceConverter {

    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        fillColumnsParams((GetColumnsEvent) event, jsonObject);
    }

    /**
     * fill the GetColumnsEvent parameter to a jsonObject
     *
     * @param event      GetColumnsEvent
     * @param jsonObject json object to fill
     */
    protected void fillColumnsParams(GetColumnsEvent event, JSONObject jsonObject) {
        // 传个空对象上去
    }

    /**
     * parse and assemble the GetColumnsResp
     *
     * @param jsonStr json string
     * @return the GetColumnsResp
     */
    protected GetColumnsResp parseJson(String jsonStr) {
        // A null parse result becomes an empty GetColumnsResp.
        GetColumnsResp result = JSON.parseObject(jsonStr, GetColumnsResp.class);
        return result == null ? new GetColumnsResp() : result;
    }
}
