/*
 * Sends an add-to-collection request and reports its outcome to the listener given at
 * construction. execute builds a PooledAccessor around the event, an HttpCacheAccessor wrapping an
 * AddCollectionConverter, and an inner ResponseCallback, then starts it. The callback routes
 * transport errors, and responses whose success check fails, to handleError, and successful
 * responses to handleResponse. The listener therefore hears at most one of onSuccess or onFailure
 * per delivered result.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.AddCollectionConverter;
import com.huawei.hvi.request.api.cloudservice.event.AddCollectionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.AddCollectionsResp;

/**
 * 添加收藏请求
 */
public class AddCollectionsReq {
    /**
     * Overwritten by each execute call, so it holds only the id of the most recent event.
     */
    private String eventId;

    private ResponseListener<AddCollectionEvent, AddCollectionsResp> listener;

    public AddCollectionsReq(ResponseListener<AddCollectionEvent, AddCollectionsResp> listener) {
        this.listener = listener;
    }

    public void execute(AddCollectionEvent event) {
        // A null event is logged and dropped: no request is sent and the listener is never called.
        if (event == null) {
            HviLogger.warn("AddCollectionsReq", "AddCollectionEvent is null.");
            return;
        }
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        AddCollectionConverter addCollectionConverter = new AddCollectionConverter();
        // A fresh callback, converter and accessor are made per call, so concurrent executes share
        // only the listener and eventId.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(addCollectionConverter), responseCallback).execute();
    }

    private void handleResponse(AddCollectionEvent event, AddCollectionsResp converterResult) {
        // With no listener the success is only logged.
        if (null == listener) {
            HviLogger.error("AddCollectionsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    private void handleError(AddCollectionEvent event, int errorCode, String errorInfo) {
        if (null == listener) {
            HviLogger.error("AddCollectionsReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    /**
     * Non-static so its overrides can reach the outer handleResponse and handleError, and through
     * them the listener.
     */
    private class ResponseCallback extends ResponseDispatcher<AddCollectionEvent, AddCollectionsResp> {
        @Override
        protected void onError(AddCollectionEvent event, int errorCode) {
            // The status code is mapped to text by StatusText so the listener gets both the number
            // and a description.
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(AddCollectionEvent event, AddCollectionsResp response) {
            // A response that arrived but fails its success check is reported as a failure, using
            // the server's result code and message.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
