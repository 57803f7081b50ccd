/*
 * Builds the filter condition request body on top of EpgServiceConverter and parses the reply into
 * FilterConditionResp. The body carries columnId and categoryId from the event, both put without
 * checks. A null parse yields an empty response object.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.FilterConditionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.FilterConditionResp;

import java.io.IOException;

/**
 * get filter condition service request
 */
public class GetFilterConditionConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with FilterConditionEvent.
        fillFilterConditionParams((FilterConditionEvent) event, jsonObject);
    }

    /**
     * fill the FilterConditionEvent parameter to a jsonObject
     *
     * @param event      FilterConditionEvent
     * @param jsonObject json object to fill
     */
    protected void fillFilterConditionParams(FilterConditionEvent event, JSONObject jsonObject) {
        try {
            // Both ids are put as given, so an unset id on the event is sent as is.
            jsonObject.put("columnId", event.getColumnId());
            jsonObject.put("categoryId", event.getCategoryId());
        } catch (JSONException jsonException) {
            // A JSON error is only logged, and the body keeps whatever was put before the failure.
            HviLogger.error("GetFilterConditionConverter", "convert failed, " + jsonException.toString());
        }
    }

    /**
     * parse and assemble the FilterConditionResp
     *
     * @param jsonStr json string
     * @return the FilterConditionResp
     */
    protected FilterConditionResp parseJson(String jsonStr) {
        FilterConditionResp result = JSON.parseObject(jsonStr, FilterConditionResp.class);
        // A null parse result becomes an empty FilterConditionResp, so callers never see null.
        return result == null ? new FilterConditionResp() : result;
    }
}
