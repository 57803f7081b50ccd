/*
 * Builds a sign request with TermsSignConverter and checks that it posts a form to the agreement
 * path of the configured terms URL, carrying the access token, the apiName and the sign records as
 * JSON in the "request" parameter; it then parses one success reply and one error reply.
 */
package com.huawei.hvi.request.api.tms.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.request.api.RequestConfig;
import com.huawei.hvi.request.api.tms.bean.SignInfo;
import com.huawei.hvi.request.api.tms.event.TermsSignEvent;
import com.huawei.hvi.request.api.tms.resp.TermsSignResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TermsSignConverterTest {
    @Test
    public void signRecordsArePostedAsAFormAndTheReplyChecked() throws Exception {
        AppContext.setAppContext(RuntimeEnvironment.getApplication());
        RequestConfig.getInstance().setTermsUrl("https://terms.test");
        SignInfo sign = new SignInfo();
        sign.setAgrType(2);
        sign.setCountry("DE");
        sign.setAgree(true);
        TermsSignEvent event = new TermsSignEvent();
        event.setAccessToken("at-1");
        event.setSignInfo(Collections.singletonList(sign));
        TermsSignConverter converter = new TermsSignConverter();

        HttpRequest request = converter.convertRequest(event);

        assertEquals("https://terms.test/agreementservice/user", request.getUrl());
        // The whole form is decoded at once so the JSON can be read as text; each contains check
        // passes the form as its message, so a failure shows it.
        String form = URLDecoder.decode(request.getFormParams().toString(), "UTF-8");
        assertTrue(form, form.contains("access_token=at-1"));
        assertTrue(form, form.contains("apiName=as.user.sign"));
        // Takes the text after "request=" up to the next '&', which holds only while the decoded
        // JSON contains no '&'.
        String signed = form.substring(form.indexOf("request=") + "request=".length()).split("&")[0];
        assertEquals(2, JSON.parseObject(signed).getJSONArray("signInfo").getJSONObject(0).getIntValue("agrType"));

        assertTrue(((TermsSignResp) converter.convertResponse("{\"errorCode\":0}")).isResponseSuccess());
        // A non-zero errorCode keeps its code, while errorCode 0 counts as success.
        TermsSignResp refused = (TermsSignResp) converter.convertResponse("{\"errorCode\":70002,\"errorMessage\":\"x\"}");
        assertEquals(70002, refused.getErrorCode());
    }
}
