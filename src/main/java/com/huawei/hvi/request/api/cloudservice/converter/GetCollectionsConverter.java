/*
 * Builds the collections request body on top of UserServiceConverter and parses the reply into
 * GetCollectionsResp. The body carries lastVersion, category and service token, all taken from the
 * event. Parsing never returns null, because an empty response object stands in for a null parse.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetCollectionsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCollectionsResp;

import java.io.IOException;

/**
 * get collections service request
 */
public class GetCollectionsConverter extends UserServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetCollectionsEvent.
        fillCollectionsParams((GetCollectionsEvent) event, jsonObject);
    }

    /**
     * parse and assemble the GetCollectionsResp
     *
     * @param jsonStr json string
     * @return the GetCollectionsResp
     */
    protected GetCollectionsResp parseJson(String jsonStr) {
        GetCollectionsResp result = JSON.parseObject(jsonStr, GetCollectionsResp.class);
        // A null parse result is replaced by an empty GetCollectionsResp.
        return result == null ? new GetCollectionsResp() : result;
    }

    /**
     * fill the GetCollectionsEvent parameter to a jsonObject
     *
     * @param event      GetCollectionsEvent
     * @param jsonObject json object that to fill
     */
    protected void fillCollectionsParams(GetCollectionsEvent event, JSONObject jsonObject) {
        try {
            // All three fields are put unconditionally with no emptiness checks, so whatever the
            // event holds goes into the body.
            jsonObject.put("lastVersion", event.getLastVersion());
            jsonObject.put("category", event.getCategory());
            // Unlike the catalog converters, this token is read from the event and not from the
            // session.
            jsonObject.put("serviceToken", event.getServiceToken());
        } catch (JSONException jsonException) {
            // A JSON error is only logged, and the body keeps the fields put before it.
            HviLogger.error("GetCollectionsConverter", "convert failed, " + jsonException.toString());
        }
    }
}
