/*
 * Converter for the recommended-subject query. The request body is a JSON object holding the
 * event's subject list and its entrance. Every subject in that list is first flagged with
 * returnAds 1, and the body is sent as the "data" form parameter. Replies are parsed by fastjson
 * into QueryRecmSubjectResp, and SinaRespResolver then stores the result code and message on it.
 */
package com.huawei.hvi.request.api.sina.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.request.api.cloudservice.bean.RecmSubject;
import com.huawei.hvi.request.api.cloudservice.event.QueryRecmSubjectEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryRecmSubjectResp;
import com.huawei.hvi.request.api.sina.event.SinaBaseEvent;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SinaQueryRecmSubjectConverter
 */
public class SinaQueryRecmSubjectConverter extends SinaBaseConverter {

    /**
     * The event must be a QueryRecmSubjectEvent; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    protected void fillRequest(SinaBaseEvent baseEvent, HttpRequest request) {
        QueryRecmSubjectEvent event = (QueryRecmSubjectEvent) baseEvent;
        fillRecmSubjectRequest(event, request);
    }

    @Override
    public Object parseResponse(Object response) throws IOException {
        return parseRecmSubjectResp((String) response);
    }

    public QueryRecmSubjectResp parseRecmSubjectResp(String response) {
        // A null parse result becomes an empty response; the resolver below still runs on the raw
        // string, so the result code is always set.
        QueryRecmSubjectResp resp = JSON.parseObject(response, QueryRecmSubjectResp.class);
        if (resp == null) {
            resp = new QueryRecmSubjectResp();
        }
        // 解析result
        SinaRespResolver.resolve(response, resp);
        return resp;
    }

    /**
     * fillRecmSubjectRequest
     *
     * @param event
     *            请求参数实体
     * @param request
     *            待填充的实体
     * @return void
     */
    protected void fillRecmSubjectRequest(QueryRecmSubjectEvent event, HttpRequest request) {
        JSONObject jObjBody = new JSONObject();

        try {
            // The list is serialized by fastjson and re-parsed into an org.json array so it can be
            // nested inside the org.json body.
            JSONArray jArray = new JSONArray(JSON.toJSONString(withReturnAds(event)));
            jObjBody.put("subjectList", jArray);
            jObjBody.put("entrance", event.getEntrance());
            // Set in both directions, so caching is turned off when it is not requested.
            request.setNeedCache(event.isNeedCache());
            if (event.isNeedCache()) {
                // 未定义缓存key时使用请求体作为缓存key
                if (TextUtils.isEmpty(event.getCacheKey())) {
                    // With no explicit key, the body text itself is the cache key, so two requests
                    // with identical subject lists and entrance share one cache entry.
                    request.setCacheKey(jObjBody.toString());
                } else {
                    request.setCacheKey(event.getCacheKey());
                }
            }
            // Added inside the try, so a JSONException leaves the request without a "data"
            // parameter; the error is only logged.
            request.addFormParam("data", jObjBody.toString());
        } catch (JSONException e) {
            HviLogger.error("SinaQueryRecmSubjectConverter", "convert failed, " + e.toString());
        }
    }

    /**
     * Changes the event's own subject objects in place, setting returnAds to 1 on each and
     * skipping null entries; a null list is returned unchanged.
     */
    private List<RecmSubject> withReturnAds(QueryRecmSubjectEvent event) {
        List<RecmSubject> subjectList = event.getSubjectList();
        if (subjectList != null) {
            for (RecmSubject rs : subjectList) {
                if (rs != null) {
                    rs.setReturnAds(1);
                }
            }
        }

        return subjectList;
    }
}
