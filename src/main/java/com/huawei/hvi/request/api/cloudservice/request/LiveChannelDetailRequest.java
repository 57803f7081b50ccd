/*
 * Fetches live channel details from the cloud service and reports them to a listener, logging the
 * channel ID and data source on each outcome. requestLiveChannelDetail ignores a null event.
 * Otherwise it builds a Callback and a PooledAccessor around an HttpCacheAccessor with
 * GetLiveChannelDetailConverter. It tunes async mode, priority and executor from the useCache and
 * executor fields, then executes. Callback sends failed and unsuccessful replies to onError and
 * good ones to onResponse, and each forwards to the listener if one is set.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetLiveChannelDetailConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetLiveChannelDetailEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetLiveChannelDetailResp;

import java.util.concurrent.ExecutorService;

/**
 * 获取直播频道详情
 */
public class LiveChannelDetailRequest {

    private ResponseListener<GetLiveChannelDetailEvent, GetLiveChannelDetailResp> listener;

    /**
     * Pool handed to the accessor, but only while it is non-null and not shut down; otherwise
     * setExecutorService is not called.
     */
    private ExecutorService executor;

    private String eventId;

    /**
     * Controls two settings per request. When true, the callback is set non-async and the accessor
     * high priority. When false, the callback is async and priority is left untouched.
     */
    private boolean useCache;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public LiveChannelDetailRequest(ResponseListener listener) {
        // The raw parameter type lets any ResponseListener be stored in the typed field through an
        // unchecked conversion.
        this.listener = listener;
    }

    /**
     * 获取直播频道详情
     *
     * @param event GetLiveChannelDetailEvent
     */
    public void requestLiveChannelDetail(GetLiveChannelDetailEvent event) {
        // A null event is logged and dropped; the listener hears nothing.
        if (event == null) {
            HviLogger.warn("GetLiveChannelDetailReq", "GetLiveChannelDetailEvent is null.");
            return;
        }
        HviLogger.info("GetLiveChannelDetailReq", "getLiveChannelDetail");
        eventId = event.getEventID();
        Callback callback = new Callback();
        // setAsync receives the inverse of useCache, so useCache false gives setAsync(true).
        callback.setAsync(!useCache);
        GetLiveChannelDetailConverter converter = new GetLiveChannelDetailConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        if (useCache) {
            accessor.setHighPriority(true);
        }
        // A shut-down ExecutorService rejects new tasks, so such a pool is skipped rather than
        // passed on.
        if (executor != null && !executor.isShutdown()) {
            accessor.setExecutorService(executor);
        }
        accessor.execute();
    }

    private void onResponse(GetLiveChannelDetailEvent event, GetLiveChannelDetailResp resp) {
        // Logging happens before the listener check, so it runs even with no listener.
        HviLogger.info("GetLiveChannelDetailReq", "doCompletedWithResponse,channelid: " + event.getChannelid() + ",From: " + event.getDataFrom());
        if (listener != null) {
            listener.onSuccess(event, resp);
        }
    }

    private void onError(GetLiveChannelDetailEvent event, int errcode, String errMsg) {
        // Logs the code and data source for both accessor errors and server result failures, since
        // both arrive here.
        HviLogger.error("GetLiveChannelDetailReq", "doErrWithResponse:errorCode: " + errcode + ",From: " + event.getDataFrom());
        if (listener != null) {
            listener.onFailure(event, errcode, errMsg);
        }
    }

    private class Callback extends ResponseDispatcher<GetLiveChannelDetailEvent, GetLiveChannelDetailResp> {

        @Override
        protected void onError(GetLiveChannelDetailEvent getLiveChannelDetailEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            LiveChannelDetailRequest.this.onError(getLiveChannelDetailEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetLiveChannelDetailEvent getLiveChannelDetailEvent, GetLiveChannelDetailResp getLiveChannelDetailResp) {
            // Unsuccessful replies carry the server's result code and message into onError instead
            // of a StatusText description.
            if (getLiveChannelDetailResp.isResponseSuccess()) {
                onResponse(getLiveChannelDetailEvent, getLiveChannelDetailResp);
            } else {
                LiveChannelDetailRequest.this.onError(getLiveChannelDetailEvent, getLiveChannelDetailResp.getResultCode(), getLiveChannelDetailResp.getResultMessage());
            }
        }
    }
}
