/*
 * Converter for the VOD detail request. It builds a fastjson body with the event's VOD ids and
 * entrance and sends it as the "data" form parameter. When the event asks for caching, it also
 * sets the cache key and enables caching. Replies are parsed into VodDetailResp and passed through
 * SinaRespResolver for the result code.
 */
package com.huawei.hvi.request.api.sina.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.api.sina.event.SinaBaseEvent;

import java.io.IOException;

/**
 * SinaVodDetailConverter
 */
public class SinaVodDetailConverter extends SinaBaseConverter {
    @Override
    protected void fillRequest(SinaBaseEvent baseEvent, HttpRequest request) {
        // The event must be a GetVodDetailEvent; any other type makes the cast throw
        // ClassCastException.
        GetVodDetailEvent event = (GetVodDetailEvent) baseEvent;
        fillVodDetailRequest(event, request);
    }

    @Override
    public Object parseResponse(Object response) throws IOException {
        return parseVodDetailResp((String) response);
    }

    public VodDetailResp parseVodDetailResp(String response) throws IOException {
        // A null parse result becomes an empty response, and the resolver still records a result
        // code from the raw string.
        VodDetailResp resp = JSON.parseObject(response, VodDetailResp.class);
        if (resp == null) {
            resp = new VodDetailResp();
        }
        // 解析result
        SinaRespResolver.resolve(response, resp);
        return resp;
    }

    /**
     * fillVodDetailRequest
     *
     * @param event
     *            请求参数实体
     * @param request
     *            待填充的实体
     * @return void
     */
    protected void fillVodDetailRequest(GetVodDetailEvent event, HttpRequest request) {
        JSONObject jObjBody = new JSONObject();

        try {
            // Stored under the key "vodId", though the value comes from getVodIds.
            jObjBody.put("vodId", event.getVodIds());
            jObjBody.put("entrance", event.getEntrance());

            // Only when caching is requested: the whole event, serialized as JSON, becomes the
            // cache key and the response is cached. Otherwise neither is set.
            if (event.isNeedCache()) {
                request.setCacheKey(JSON.toJSONString(event));
                request.setNeedCache(true);
            }
        } catch (JSONException e) {
            HviLogger.error("GetSinaVodDetailConverter", "convert error");
        }

        // Added outside the try, so the "data" parameter is always sent, even if filling the body
        // failed partway.
        request.addFormParam("data", jObjBody.toString());
    }
}
