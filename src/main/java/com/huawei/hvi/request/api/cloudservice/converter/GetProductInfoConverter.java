/*
 * Builds the product info request body on top of PayServiceConverter and parses the reply into
 * GetProductInfoResp. The body carries productId and serviceToken, both taken from the event
 * without checks. A null parse yields an empty response object instead of null.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetProductInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetProductInfoResp;

import java.io.IOException;

/**
 * get product info service request
 */
public class GetProductInfoConverter extends PayServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetProductInfoEvent.
        fillProductInfoParams((GetProductInfoEvent) event, jsonObject);
    }

    /**
     * parse and assemble the GetProductInfoResp
     *
     * @param jsonStr json string
     * @return the GetProductInfoResp
     */
    protected GetProductInfoResp parseJson(String jsonStr) {
        GetProductInfoResp result = JSON.parseObject(jsonStr, GetProductInfoResp.class);
        // A null parse result is replaced by an empty GetProductInfoResp.
        return result == null ? new GetProductInfoResp() : result;
    }

    /**
     * fill the GetProductInfoEvent parameter to a jsonObject
     *
     * @param event      GetProductInfoEvent
     * @param jsonObject json object that fill
     */
    protected void fillProductInfoParams(GetProductInfoEvent event, JSONObject jsonObject) {
        try {
            // Both fields are put unconditionally, and the token comes from the event rather than
            // from the session.
            jsonObject.put("productId", event.getProductId());
            jsonObject.put("serviceToken", event.getServiceToken());
        } catch (JSONException jsonException) {
            // A JSON error is only logged, and the request goes out with whatever fields were put
            // before it.
            HviLogger.error("GetProductInfoConverter", "convert failed, " + jsonException.toString());
        }
    }
}
