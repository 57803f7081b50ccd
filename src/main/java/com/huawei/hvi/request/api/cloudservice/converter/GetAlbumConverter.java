package com.huawei.hvi.request.api.cloudservice.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetAlbumResp;

import java.io.IOException;

/**
 * get album service request
 */
public class GetAlbumConverter extends EpgServiceConverter {
    @Override
    protected HttpResponse parseResponse(String jsonData) throws IOException {
        return parseJson(jsonData);
    }

    @Override
    protected void fillParams(HttpEvent event, JSONObject jsonObject) {
        // The event must be a GetAlbumEvent, or the cast fails.
        fillAlbumParams((GetAlbumEvent) event, jsonObject);
    }

    @Override
    protected boolean shouldCache(HttpEvent event) {
        // Caching depends on isCacheable, which currently always returns true.
        return isCacheable((GetAlbumEvent) event);
    }

    /**
     * parse and assemble the GetAlbumResp
     *
     * @param jsonStr json string
     * @return the GetAlbumResp
     */
    protected GetAlbumResp parseJson(String jsonStr) {
        // A null parse result is replaced by an empty response, so callers never receive null.
        GetAlbumResp result = JSON.parseObject(jsonStr, GetAlbumResp.class);
        return result == null ? new GetAlbumResp() : result;
    }

    /**
     * fill the GetAlbumEvent parameter to a jsonObject
     *
     * @param event      GetAlbumEvent
     * @param jsonObject json object
     */
    protected void fillAlbumParams(GetAlbumEvent event, JSONObject jsonObject) {
        // On a JSONException the error is logged and whatever fields were already put are still
        // sent.
        try {
            jsonObject.put("albumId", event.getAlbumId());
            jsonObject.put("offset", event.getOffset());
            jsonObject.put("count", event.getCount());
        } catch (JSONException jsonException) {
            HviLogger.error("GetAlbumConverter", "convert failed, " + jsonException.toString());
        }
    }

    /**
     * album will read from cache or read from http
     *
     * @param event album event
     * @return boolean true 代表需要缓存
     */
    protected boolean isCacheable(GetAlbumEvent event) {
        // Because this is true, every album request sets the cache key and the cacheable flag in
        // buildRequest.
        return true;
    }
}
