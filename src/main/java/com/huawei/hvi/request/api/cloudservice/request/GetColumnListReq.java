/*
 * Requests a column list and forwards the parsed GetColumnListResp, or the failure, to a listener.
 * execute first rejects a null event, then runs the event through a PooledAccessor built from an
 * HttpCacheAccessor over a GetColumnListConverter and an inner ResponseCallback. The callback
 * routes responses that pass isResponseSuccess to handleResponse and everything else to
 * handleError. Each handler logs first and calls the listener only if one was supplied.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetColumnListConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetColumnListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetColumnListResp;

/**
 * 栏目列表请求
 */
public class GetColumnListReq {
    /**
     * The latest event id, which each execute overwrites.
     */
    private String eventId;

    private ResponseListener<GetColumnListEvent, GetColumnListResp> listener;

    public GetColumnListReq(ResponseListener<GetColumnListEvent, GetColumnListResp> listener) {
        this.listener = listener;
    }

    public void execute(GetColumnListEvent event) {
        // A null event is logged and produces no callback.
        if (event == null) {
            HviLogger.warn("GetColumnListReq", "GetColumnListEvent is null.");
            return;
        }
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        GetColumnListConverter converter = new GetColumnListConverter();
        // A new converter, accessor and callback are made per call.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), responseCallback).execute();
    }

    private void handleError(GetColumnListEvent event, int errorCode, String errorInfo) {
        // Logged unconditionally, before the listener check.
        HviLogger.error("GetColumnListReq", "doErrWithResponse errorCode: " + errorCode);
        if (listener != null) {
            listener.onFailure(event, errorCode, errorInfo);
        }
    }

    private void handleResponse(GetColumnListEvent event, GetColumnListResp response) {
        // Success is logged even when the result goes nowhere.
        HviLogger.info("GetColumnListReq", "doCompletedWithResponse");
        if (listener != null) {
            listener.onSuccess(event, response);
        }
    }

    /**
     * Non-static so its overrides can reach handleError and handleResponse.
     */
    private class ResponseCallback extends ResponseDispatcher<GetColumnListEvent, GetColumnListResp> {

        @Override
        protected void onError(GetColumnListEvent event, int errorCode) {
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetColumnListEvent event, GetColumnListResp response) {
            // A response can arrive and still fail; in that case the server's code and message are
            // passed on.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
