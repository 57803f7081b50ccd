/*
 * Fetches a catalog list and reports the result or failure to the listener supplied at
 * construction. execute sets an inner ResponseCallback's async flag from the event's main-thread
 * flag. It wraps the event and an HttpCacheAccessor over a GetCatalogListConverter in a
 * PooledAccessor, switching it to PooledAccessor.smallPool at high priority for data source 1001,
 * and starts it. The callback sends successful responses to handleResponse and all failures to
 * handleError; both log the event's source before reaching the listener.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetCatalogListConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogListResp;

/**
 * 获取目录列表请求
 */
public class GetCatalogListReq {
    /**
     * Overwritten on each execute, so only the latest id is kept.
     */
    private String eventId;

    private ResponseListener<GetCatalogListEvent, GetCatalogListResp> listener;

    public GetCatalogListReq(ResponseListener<GetCatalogListEvent, GetCatalogListResp> listener) {
        this.listener = listener;
    }

    public void execute(GetCatalogListEvent event) {
        // Null events end here with a warning and nothing is sent.
        if (event == null) {
            HviLogger.warn("GetCatalogListReq", "GetCatalogListEvent is null.");
            return;
        }
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        // Set on the callback before the accessor is built and started.
        responseCallback.setAsync(event.isCallbackRunMainThread());
        GetCatalogListConverter converter = new GetCatalogListConverter();
        PooledAccessor<GetCatalogListEvent, GetCatalogListResp> accessor = new PooledAccessor<>(event,
            new HttpCacheAccessor<>(converter), responseCallback);
        // For example, an event with data source 1001 runs on the small pool with high priority;
        // one with any other value keeps the accessor defaults.
        if (1001 == event.getDataFrom()) {
            accessor.setExecutorService(PooledAccessor.smallPool);
            accessor.setHighPriority(true);
        }
        accessor.execute();
    }

    private void handleResponse(GetCatalogListEvent event, GetCatalogListResp converterResult) {
        // Logs the tab id and source even when there is no listener.
        HviLogger.info("GetCatalogListReq", "doCompletedWithResponse,TabId: " + event.getTabId() + ",From: " + event
            .getDataFrom());
        if (null == listener) {
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    private void handleError(GetCatalogListEvent event, int errorCode, String errorInfo) {
        // Logged before the listener check, so every error leaves a log line.
        HviLogger.error("GetCatalogListReq", "doErrWithResponse:errorCode: " + errorCode
            + ",From: " + event.getDataFrom());
        if (null == listener) {
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    private class ResponseCallback extends ResponseDispatcher<GetCatalogListEvent, GetCatalogListResp> {
        @Override
        protected void onError(GetCatalogListEvent event, int errorCode) {
            // A numeric status from the transport layer, described via StatusText.
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetCatalogListEvent event, GetCatalogListResp response) {
            // Responses that arrive but fail isResponseSuccess are treated as errors, using the
            // response's code and message.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
