/*
 * Submits an add-order request and hands the result to the ResponseListener passed to the
 * constructor. execute puts the event, an HttpCacheAccessor over an AddOrderConverter and an inner
 * ResponseCallback into a PooledAccessor and starts it. The callback splits outcomes: a transport
 * error code, or a response failing isResponseSuccess, goes through handleError to onFailure. A
 * passing response goes through handleResponse to onSuccess.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.AddOrderConverter;
import com.huawei.hvi.request.api.cloudservice.event.AddOrderEvent;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

/**
 * 添加订单请求
 */
public class AddOrderReq {
    /**
     * Replaced on every execute, so it reflects only the latest event's id.
     */
    private String eventId;

    private ResponseListener<AddOrderEvent, AddOrderResp> listener;

    public AddOrderReq(ResponseListener<AddOrderEvent, AddOrderResp> listener) {
        this.listener = listener;
    }

    public void execute(AddOrderEvent event) {
        // Null events are logged and ignored, so no callback ever fires for them.
        if (event == null) {
            HviLogger.warn("AddOrderReq", "AddOrderEvent is null.");
            return;
        }
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        AddOrderConverter addOrderConverter = new AddOrderConverter();
        // Each call creates its own converter, accessor and callback.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(addOrderConverter), responseCallback).execute();
    }

    private void handleResponse(AddOrderEvent event, AddOrderResp converterResult) {
        // A null listener turns the outcome into a log line only.
        if (null == listener) {
            HviLogger.error("AddOrderReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    private void handleError(AddOrderEvent event, int errorCode, String errorInfo) {
        if (null == listener) {
            HviLogger.error("AddOrderReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    private class ResponseCallback extends ResponseDispatcher<AddOrderEvent, AddOrderResp> {
        @Override
        protected void onError(AddOrderEvent event, int errorCode) {
            // describeStatus supplies the text that goes with the numeric code in onFailure.
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(AddOrderEvent event, AddOrderResp response) {
            // When the server reports failure, the result code and message come from the response
            // itself.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
