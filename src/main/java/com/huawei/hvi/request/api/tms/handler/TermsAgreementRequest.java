/*
 * Sends a terms-agreement event over HTTP and reports the outcome to one listener. sendRequest
 * wraps a TermsAgreementConverter in an HttpCacheAccessor and runs it through a PooledAccessor
 * with a fresh AgreementCallback. The callback sends transport errors, and responses whose
 * isResponseSuccess() is false, to onError, and sends only successful responses to onSuccess. Each
 * outcome is logged before the listener is called, and the listener may be null.
 */
package com.huawei.hvi.request.api.tms.handler;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.tms.converter.TermsAgreementConverter;
import com.huawei.hvi.request.api.tms.event.TermsAgreementEvent;
import com.huawei.hvi.request.api.tms.resp.TermsAgreementResp;

@SuppressWarnings("squid:HiddenFieldCheck")
public class TermsAgreementRequest {
    private AgreementListener listener;

    public TermsAgreementRequest(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * The cache value goes unchanged into the converter's constructor. A new converter and
     * callback are built on every call, so concurrent requests share only the listener.
     */
    public void sendRequest(int cache, TermsAgreementEvent event) {

        final TermsAgreementConverter converter = new TermsAgreementConverter(cache);

        AgreementCallback agreementCallback = new AgreementCallback();

        new PooledAccessor<TermsAgreementEvent, TermsAgreementResp>(event,
                new HttpCacheAccessor<>(converter), agreementCallback).execute();
    }

    private void onError(TermsAgreementEvent event, int err) {
        HviLogger.error("TermsAgreementReq", "errorCode = " + err);
        if (listener != null) {
            listener.onError(event, err);
        }
    }

    private void onSuccess(TermsAgreementEvent event, TermsAgreementResp eventResp) {
        HviLogger.info("TermsAgreementReq", "doAgreementCompleted");
        if (listener != null) {
            listener.onSuccess(event, eventResp);
        }
    }

    public interface AgreementListener {
        void onSuccess(TermsAgreementEvent event, TermsAgreementResp eventResp);

        void onError(TermsAgreementEvent event, int error);
    }

    private class AgreementCallback extends ResponseDispatcher<TermsAgreementEvent, TermsAgreementResp> {

        @Override
        protected void onError(TermsAgreementEvent event, int err) {
            TermsAgreementRequest.this.onError(event, err);
        }

        @Override
        public void onSuccess(TermsAgreementEvent event, TermsAgreementResp eventResp) {
            // A response that arrives still counts as a failure when isResponseSuccess() is false,
            // and its own error code is forwarded. The listener therefore sees server errors and
            // transport errors through the same onError path.
            if (eventResp.isResponseSuccess()) {
                TermsAgreementRequest.this.onSuccess(event, eventResp);
            } else {
                TermsAgreementRequest.this.onError(event, eventResp.getErrorCode());
            }

        }
    }
}
