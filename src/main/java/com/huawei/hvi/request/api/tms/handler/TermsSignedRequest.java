/*
 * Sends a TermsSignEvent over HTTP and reports the result to a SignedListener. sendRequest runs a
 * TermsSignConverter through an HttpCacheAccessor inside a PooledAccessor with a new
 * SignedCallback. The callback sends transport errors, and responses whose isResponseSuccess() is
 * false, to onError with the matching code, and sends good responses to onSuccess. Each outcome is
 * logged under the TermsSignedReq tag and then passed to the listener if one was given.
 */
package com.huawei.hvi.request.api.tms.handler;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.tms.converter.TermsSignConverter;
import com.huawei.hvi.request.api.tms.event.TermsSignEvent;
import com.huawei.hvi.request.api.tms.resp.TermsSignResp;

public class TermsSignedRequest {
    private SignedListener listener;

    public TermsSignedRequest(SignedListener listener) {
        this.listener = listener;
    }

    public void sendRequest(TermsSignEvent event) {

        // Unlike the agreement request, this converter takes no cache argument, so sendRequest
        // needs only the event.
        final TermsSignConverter converter = new TermsSignConverter();

        SignedCallback signedCallback = new SignedCallback();

        new PooledAccessor<TermsSignEvent, TermsSignResp>(event,
                new HttpCacheAccessor<>(converter), signedCallback).execute();
    }

    private void onError(TermsSignEvent event, int err) {
        HviLogger.error("TermsSignedReq", "errorCode = " + err);
        if (listener != null) {
            listener.onError(event, err);
        }
    }

    private void onSuccess(TermsSignEvent event, TermsSignResp eventResp) {
        HviLogger.info("TermsSignedReq", "doAgreementCompleted");
        if (listener != null) {
            listener.onSuccess(event, eventResp);
        }
    }

    public interface SignedListener {
        void onSuccess(TermsSignEvent event, TermsSignResp eventResp);

        void onError(TermsSignEvent event, int error);
    }

    private class SignedCallback extends ResponseDispatcher<TermsSignEvent, TermsSignResp> {
        @Override
        protected void onError(TermsSignEvent event, int err) {
            TermsSignedRequest.this.onError(event, err);
        }

        @Override
        public void onSuccess(TermsSignEvent event, TermsSignResp eventResp) {
            // A response whose isResponseSuccess() is false is reported through onError with
            // eventResp.getErrorCode() and never reaches the listener's onSuccess.
            if (eventResp.isResponseSuccess()) {
                TermsSignedRequest.this.onSuccess(event, eventResp);
            } else {
                TermsSignedRequest.this.onError(event, eventResp.getErrorCode());
            }
        }
    }
}
