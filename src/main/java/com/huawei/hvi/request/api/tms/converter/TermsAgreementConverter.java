/*
 * Builds the "as.user.query" terms request and decodes its response. The form carries the access
 * token and a JSON request object holding the agreement info array and the obtainVersion flag. A
 * non-zero cache mode given at construction also sets cache mode, cache time and max age on the
 * request. Decoding always yields a response object, even if parsing gives nothing.
 */
package com.huawei.hvi.request.api.tms.converter;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.tms.event.TermsAgreementEvent;
import com.huawei.hvi.request.api.tms.resp.TermsAgreementResp;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermsAgreementConverter extends BaseTermsConverter {

    /**
     * Zero leaves the request's cache settings untouched. Any other value is used as both cache
     * mode and cache time.
     */
    private int cacheMode;

    @Override
    protected HttpResponse decode(String rsp) throws IOException {
        return parseResult(rsp);
    }

    @Override
    protected void fillRequest(HttpEvent event, HttpRequest request) {
        fillAgreementParams((TermsAgreementEvent)event, request);
    }

    public TermsAgreementConverter(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    protected void fillAgreementParams(TermsAgreementEvent event, HttpRequest request) {
        JSONObject reqEvent = new JSONObject();

        try {
            // Serialized by fastjson and reparsed as a JSONArray so it nests as an array, not a
            // string. If the text is not a JSON array, the exception skips both puts and the
            // request object is sent without them.
            String agrInfo = JSON.toJSONString(event.getAgrInfo());
            reqEvent.put("agrInfo", new JSONArray(agrInfo));
            reqEvent.put("obtainVersion", event.isObtainVersion());
        } catch (JSONException e) {
            HviLogger.errorWithMessage("TermsAgreementConverter", "covert failed", e);
        }
        request.addFormParam("access_token", event.getAccessToken());
        request.addFormParam("request", reqEvent.toString());

        // For example, a cacheMode of 3 sets cache mode 3, cache time 3 and max age 0.
        if (cacheMode != 0) {
            request.getContext().setCacheMode(cacheMode);
            request.getContext().setCacheTime(cacheMode);
            request.getContext().setMaxAge(0);
        }
    }

    @Override
    protected String getApiName() {
        return "as.user.query";
    }

    protected TermsAgreementResp parseResult(String rsp) {
        // When fastjson yields null, as for an empty body, an empty response is returned instead,
        // so decode never returns null.
        TermsAgreementResp t = JSON.parseObject(rsp,TermsAgreementResp.class);
        if (null == t) {
            t = new TermsAgreementResp();
        }
        return t;
    }
}
