/*
 * Requests the collections list and passes the parsed GetCollectionsResp, or an error code and
 * text, to the listener given in the constructor. execute creates a PooledAccessor over the event,
 * an HttpCacheAccessor with a GetCollectionsConverter and an inner ResponseCallback, then starts
 * it. The callback decides for each result: a passing success check leads to handleResponse and
 * onSuccess, anything else to handleError and onFailure. With no listener, both handlers only log.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetCollectionsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetCollectionsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCollectionsResp;

/**
 * 获取收藏列表请求
 */
public class GetCollectionsReq {
    /**
     * Replaced with the current event's id on every execute.
     */
    private String eventId;

    private ResponseListener<GetCollectionsEvent, GetCollectionsResp> listener;

    public GetCollectionsReq(ResponseListener<GetCollectionsEvent, GetCollectionsResp> listener) {
        this.listener = listener;
    }

    /**
     * Requires a non-null event, since getEventID is the first call made on it.
     */
    public void execute(GetCollectionsEvent event) {
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        GetCollectionsConverter converter = new GetCollectionsConverter();
        // All collaborators are created per call and are not kept by this object.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), responseCallback).execute();
    }

    private void handleResponse(GetCollectionsEvent event, GetCollectionsResp converterResult) {
        if (null == listener) {
            HviLogger.error("GetCollectionsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    private void handleError(GetCollectionsEvent event, int errorCode, String errorInfo) {
        // Only the code is logged; the error text is dropped when there is no listener.
        if (null == listener) {
            HviLogger.error("GetCollectionsReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    private class ResponseCallback extends ResponseDispatcher<GetCollectionsEvent, GetCollectionsResp> {
        @Override
        protected void onError(GetCollectionsEvent event, int errorCode) {
            // The status code from a failed transport is paired with its description.
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetCollectionsEvent event, GetCollectionsResp response) {
            // When the response reports failure, the server's own result code and message are
            // used.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
