/*
 * Fetches catalog information and either reports the result to a listener or only logs it,
 * depending on how it is called. executeWithCallback picks the inner ResponseCallback, which
 * reaches the handlers and the listener, or the static LogOnlyCallback, which only logs; execute
 * always asks for the listener path. The dispatcher's async flag comes from the event, and events
 * whose data source equals 1001 run on PooledAccessor.smallPool with high priority. Event ids are
 * added to eventIds when a request starts and removed by handleResponse or handleError.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetCatalogInfoConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetCatalogInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetCatalogResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取目录信息请求
 */
public class GetCatalogInfoReq {
    /**
     * Ids of requests started by this instance, removed only through the ResponseCallback
     * handlers. List.remove drops just the first matching entry, so an id added twice needs two
     * completions before it disappears.
     */
    private List<String> eventIds = new ArrayList<>();

    private ResponseListener<GetCatalogInfoEvent, GetCatalogResp> listener;

    public GetCatalogInfoReq(ResponseListener<GetCatalogInfoEvent, GetCatalogResp> listener) {
        this.listener = listener;
    }

    /**
     * Shorthand for executeWithCallback with the listener path enabled.
     */
    public void execute(GetCatalogInfoEvent getCatalogInfoEvent) {
        executeWithCallback(getCatalogInfoEvent, true);
    }

    /**
     * There is no null check: the event is read for its thread flag, data source and id.
     */
    public void executeWithCallback(GetCatalogInfoEvent getCatalogInfoEvent, boolean isNeedCallBack) {
        ResponseDispatcher<GetCatalogInfoEvent, GetCatalogResp> responseDispatcher;
        // Passing false means the listener is never called for this request; results are only
        // logged.
        if (isNeedCallBack) {
            responseDispatcher = new ResponseCallback();
        } else {
            // 不需要回调时只打印日志
            responseDispatcher = new LogOnlyCallback();
        }
        GetCatalogInfoConverter converter = new GetCatalogInfoConverter();
        // Set before the accessor is built and started, so the dispatcher is configured before any
        // result can arrive.
        responseDispatcher.setAsync(getCatalogInfoEvent.isCallbackRunMainThread());
        PooledAccessor<GetCatalogInfoEvent, GetCatalogResp> accessor = new PooledAccessor<>(
            getCatalogInfoEvent, new HttpCacheAccessor<>(converter), responseDispatcher);
        // Only data source 1001 gets the small pool and high priority; every other value uses the
        // accessor's defaults.
        if (getCatalogInfoEvent.getDataFrom() == 1001) {
            accessor.setExecutorService(PooledAccessor.smallPool);
            accessor.setHighPriority(true);
        }
        accessor.execute();
        // The id is recorded after execute returns, whichever callback was chosen.
        eventIds.add(getCatalogInfoEvent.getEventID());
    }

    private void handleResponse(GetCatalogInfoEvent event, GetCatalogResp converterResult) {
        // Removes the id that was recorded at start before notifying the listener.
        eventIds.remove(event.getEventID());
        HviLogger.info("GetCatalogInfoReq", "doCompletedWithResponse,CatalogId: " + event.getCatalogId()
            + ",from: " + event.getDataFrom());
        if (null == listener) {
            return;
        }
        listener.onSuccess(event, converterResult);
    }

    private void handleError(GetCatalogInfoEvent event, int errorCode, String errorInfo) {
        eventIds.remove(event.getEventID());
        HviLogger.error("GetCatalogInfoReq", "doErrWithResponse:errorCode: " + errorCode
            + ",From: " + event.getDataFrom());
        if (null == listener) {
            return;
        }
        listener.onFailure(event, errorCode, errorInfo);
    }

    /**
     * Static, so it cannot reach eventIds or the listener; both outcomes end in a log line.
     */
    private static class LogOnlyCallback extends ResponseDispatcher<GetCatalogInfoEvent, GetCatalogResp> {
        @Override
        protected void onError(GetCatalogInfoEvent event, int errorCode) {
            HviLogger.info("GetCatalogInfoReq", "doError:CatalogId" + event.getCatalogId()
                + ",Data From" + event.getDataFrom() + ",ErrorCode" + errorCode);
        }

        @Override
        public void onSuccess(GetCatalogInfoEvent event, GetCatalogResp response) {
            HviLogger.info("GetCatalogInfoReq", "doCompleted:CatalogId" + event.getCatalogId()
                + ",Data From" + event.getDataFrom());
        }
    }

    /**
     * An inner class so it can call the enclosing handlers, which also maintain eventIds.
     */
    private class ResponseCallback extends ResponseDispatcher<GetCatalogInfoEvent, GetCatalogResp> {
        @Override
        protected void onError(GetCatalogInfoEvent event, int errorCode) {
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetCatalogInfoEvent event, GetCatalogResp response) {
            // A delivered response that fails its success check is handled as an error, using the
            // server's code and message.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
