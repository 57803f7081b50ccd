/*
 * Requests the Be information and delivers the parsed GetBeInfoResp, or an error, to the listener
 * set in the constructor. execute builds a PooledAccessor from the event, an HttpCacheAccessor
 * over a GetBeInfoConverter and an inner ResponseCallback, and starts it. The callback picks
 * handleResponse for responses passing isResponseSuccess and handleError for everything else. Each
 * handler logs and stops when no listener is set.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetBeInfoConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetBeInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetBeInfoResp;

/**
 * 获取Be信息请求
 */
public class GetBeInfoReq {
    /**
     * Holds only the latest event's id, because each execute replaces it.
     */
    private String eventId;

    private ResponseListener<GetBeInfoEvent, GetBeInfoResp> listener;

    public GetBeInfoReq(ResponseListener<GetBeInfoEvent, GetBeInfoResp> listener) {
        this.listener = listener;
    }

    /**
     * Precondition: the event is non-null, since getEventID is called on it without a check.
     */
    public void execute(GetBeInfoEvent event) {
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        GetBeInfoConverter converter = new GetBeInfoConverter();
        // The converter and callback are new per call, so separate executes share no response
        // state.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), responseCallback).execute();
    }

    private void handleResponse(GetBeInfoEvent event, GetBeInfoResp converterResult) {
        // Without a listener the parsed response is discarded after logging.
        if (null == listener) {
            HviLogger.error("GetBeInfoReq", "doCompletedWithResponse, mListener is null.");
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    private void handleError(GetBeInfoEvent event, int errorCode, String errorInfo) {
        if (null == listener) {
            HviLogger.error("GetBeInfoReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    private class ResponseCallback extends ResponseDispatcher<GetBeInfoEvent, GetBeInfoResp> {
        @Override
        protected void onError(GetBeInfoEvent event, int errorCode) {
            // Transport-level failure: the status code is paired with its StatusText description.
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetBeInfoEvent event, GetBeInfoResp response) {
            // This branch handles a failure reported by the server inside an otherwise delivered
            // response.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
