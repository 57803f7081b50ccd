/*
 * Builds the column list request body on top of EpgServiceConverter and parses the reply into
 * GetColumnListResp. The body always carries columnId, offset and count from the event, with no
 * checks. A null parse yields an empty response object instead of null.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnListResp;

import java.io.IOException;

/**
 * get column list
 */
public class GetColumnListConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The cast assumes the converter is only used with GetColumnListEvent.
        fillColumnListParams((GetColumnListEvent) event, jsonObject);
    }

    /**
     * parse and assemble the GetColumnListResp
     *
     * @param jsonStr json string
     * @return the GetColumnListResp
     */
    protected GetColumnListResp parseJson(String jsonStr) {
        GetColumnListResp result = JSON.parseObject(jsonStr, GetColumnListResp.class);
        // A null parse result becomes an empty GetColumnListResp.
        return result == null ? new GetColumnListResp() : result;
    }

    /**
     * fill the GetColumnListEvent parameter to a jsonObject
     *
     * @param event      GetColumnListEvent
     * @param jsonObject json object that to fill
     */
    protected void fillColumnListParams(GetColumnListEvent event, JSONObject jsonObject) {
        try {
            // offset and count are passed through unchecked, so paging limits are left to the
            // event and the server.
            jsonObject.put("columnId", event.getColumnId());
            jsonObject.put("offset", event.getOffset());
            jsonObject.put("count", event.getCount());
        } catch (JSONException jsonException) {
            // The error is logged without rethrowing, and the request is still sent with a partial
            // body.
            HviLogger.error("GetColumnListConverter", "convert fail" + jsonException.toString());
        }
    }
}
