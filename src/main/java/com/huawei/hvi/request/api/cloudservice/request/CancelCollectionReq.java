/*
 * Sends a cancel-collection request whose NoOpCloudServiceResp is only checked for success and
 * then passed on. execute wires the event, an HttpCacheAccessor around a CancelCollectionConverter
 * and the inner ResponseCallback into a PooledAccessor and starts it. Results return through the
 * callback to handleResponse or handleError. These forward to the listener given at construction,
 * or only log when that listener is null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.CancelCollectionConverter;
import com.huawei.hvi.request.api.cloudservice.event.CancelCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.NoOpCloudServiceResp;

/**
 * 取消收藏请求
 */
public class CancelCollectionReq {
    /**
     * Set from the event on each execute, so later calls overwrite earlier ids.
     */
    private String eventId;

    private ResponseListener<CancelCollectionEvent, NoOpCloudServiceResp> listener;

    public CancelCollectionReq(ResponseListener<CancelCollectionEvent, NoOpCloudServiceResp> listener) {
        this.listener = listener;
    }

    public void execute(CancelCollectionEvent event) {
        // A null event stops here before any request is built, and the listener hears nothing.
        if (event == null) {
            HviLogger.warn("CancelCollectionsReq", "CancelCollectionEvent is null.");
            return;
        }
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        CancelCollectionConverter converter = new CancelCollectionConverter();
        // The accessor runs the request; the callback is invoked later with the event it was
        // given.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), responseCallback).execute();
    }

    private void handleResponse(CancelCollectionEvent event, NoOpCloudServiceResp converterResult) {
        if (null == listener) {
            HviLogger.error("CancelCollectionsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    /**
     * Both failure sources, transport status codes and server result codes, arrive here and reach
     * the listener through the same onFailure call.
     */
    private void handleError(CancelCollectionEvent event, int errorCode, String errorInfo) {
        if (null == listener) {
            HviLogger.error("CancelCollectionsReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    /**
     * Inner (non-static) so its overrides can call the enclosing handlers.
     */
    private class ResponseCallback extends ResponseDispatcher<CancelCollectionEvent, NoOpCloudServiceResp> {
        @Override
        protected void onError(CancelCollectionEvent event, int errorCode) {
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(CancelCollectionEvent event, NoOpCloudServiceResp response) {
            // Even a delivered response counts as a failure unless its success check passes.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
