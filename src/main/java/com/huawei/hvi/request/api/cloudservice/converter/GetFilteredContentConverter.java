package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.FilteredContentEvent;
import com.huawei.hvi.request.api.cloudservice.resp.FilteredContentResp;

import java.io.IOException;

/**
 * get filtered content service request
 */
public class GetFilteredContentConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        fillFilteredContentParams((FilteredContentEvent) event, jsonObject);
    }

    /**
     * fill json object with data from filtered content event
     *
     * @param event      filtered content event
     * @param jsonObject object to fill data
     */
    protected void fillFilteredContentParams(FilteredContentEvent event, JSONObject jsonObject) {
        // JSON.toJSON turns the filter and package ids into nested JSON values rather than
        // strings.
        try {
            jsonObject.put("filter", JSON.toJSON(event.getFilter()));
            jsonObject.put("offset", event.getOffset());
            jsonObject.put("count", event.getCount());
            jsonObject.put("packageIds", JSON.toJSON(event.getPackageIds()));
        } catch (JSONException jsonException) {
            HviLogger.error("GetFilteredContentConverter", "convert failed, " + jsonException.toString());
        }
    }

    /**
     * parse and assemble the FilteredContentResp
     *
     * @param jsonStr json string
     * @return filtered content response
     */
    protected FilteredContentResp parseJson(String jsonStr) {
        // A null parse result becomes an empty FilteredContentResp.
        FilteredContentResp result = JSON.parseObject(jsonStr, FilteredContentResp.class);
        return result == null ? new FilteredContentResp() : result;
    }
}
