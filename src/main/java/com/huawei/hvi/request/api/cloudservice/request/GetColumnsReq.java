/*
 * Requests columns and reports the GetColumnsResp, or an error, to the listener passed in. execute
 * drops null events, then starts a PooledAccessor that combines the event, an HttpCacheAccessor
 * around a GetColumnsConverter and the inner ResponseCallback. The callback sends responses that
 * pass isResponseSuccess to handleResponse, and transport errors and failing responses to
 * handleError. Both handlers log before the optional listener call.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetColumnsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnsResp;

/**
 * 获取栏目请求
 */
public class GetColumnsReq {
    /**
     * Holds just the most recent event id.
     */
    private String eventId;

    private ResponseListener<GetColumnsEvent, GetColumnsResp> listener;

    public GetColumnsReq(ResponseListener<GetColumnsEvent, GetColumnsResp> listener) {
        this.listener = listener;
    }

    public void execute(GetColumnsEvent event) {
        // Nothing is sent for a null event and the listener is never notified.
        if (event == null) {
            HviLogger.warn("GetColumnsReq", "GetColumnsEvent is null.");
            return;
        }
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        GetColumnsConverter converter = new GetColumnsConverter();
        // Starts the request; results come back through responseCallback.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), responseCallback).execute();
    }

    private void handleError(GetColumnsEvent event, int errorCode, String errorInfo) {
        // The error code is always logged, whether or not there is a listener.
        HviLogger.error("GetColumnsReq", "doErrWithResponse errorCode: " + errorCode);
        if (listener != null) {
            listener.onFailure(event, errorCode, errorInfo);
        }
    }

    private void handleResponse(GetColumnsEvent event, GetColumnsResp response) {
        HviLogger.info("GetColumnsReq", "doCompletedWithResponse");
        // The listener is optional; without it the response is discarded after logging.
        if (listener != null) {
            listener.onSuccess(event, response);
        }
    }

    private class ResponseCallback extends ResponseDispatcher<GetColumnsEvent, GetColumnsResp> {

        @Override
        protected void onError(GetColumnsEvent event, int errorCode) {
            // StatusText turns the transport status code into the text passed along with it.
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetColumnsEvent event, GetColumnsResp response) {
            // A failure reported inside a delivered response uses that response's own code and
            // message.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
