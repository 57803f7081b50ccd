/*
 * Builds the "as.user.sign" terms request and decodes its response. The form carries the access
 * token and a JSON request object whose "signInfo" member is the event's sign info as an array.
 * Decoding replaces a null parse result with an empty response.
 */
package com.huawei.hvi.request.api.tms.converter;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.tms.event.TermsSignEvent;
import com.huawei.hvi.request.api.tms.resp.TermsSignResp;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermsSignConverter extends BaseTermsConverter {

    @Override
    protected HttpResponse decode(String rsp) throws IOException {
        return parseResult(rsp);
    }

    @Override
    protected void fillRequest(HttpEvent event, HttpRequest request) {
        fillSignParams((TermsSignEvent) event, request);
    }

    protected void fillSignParams(TermsSignEvent event, HttpRequest request) {
        JSONObject reqEvent = new JSONObject();

        try {
            // Round-trips through fastjson into a JSONArray so signInfo nests as an array. If the
            // text is not an array, the logged exception leaves the request object empty.
            String agrInfo = JSON.toJSONString(event.getSignInfo());
            reqEvent.put("signInfo", new JSONArray(agrInfo));
        } catch (JSONException e) {
            HviLogger.errorWithMessage("TermsSignConverter", "covert failed", e);
        }
        request.addFormParam("access_token", event.getAccessToken());
        request.addFormParam("request", reqEvent.toString());
    }

    protected TermsSignResp parseResult(String rsp) {
        // fastjson gives null for an empty body, so a fresh response keeps decode from returning
        // null.
        TermsSignResp t = JSON.parseObject(rsp, TermsSignResp.class);
        if (null == t) {
            t = new TermsSignResp();
        }
        return t;
    }

    @Override
    protected String getApiName() {
        // API name that the base converter puts into the form params.
        return "as.user.sign";
    }
}
