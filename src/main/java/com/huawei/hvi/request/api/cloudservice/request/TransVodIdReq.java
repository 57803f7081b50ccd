/*
 * Sends a VOD ID conversion request and hands the result to a listener. request always asks for
 * main-thread callbacks, while requestWithMainThread lets the caller choose; both pass the choice
 * to the dispatcher before PooledAccessor runs a TransVodIdConverter inside HttpCacheAccessor. The
 * inner TransVodIdCallback delivers successful replies to the listener and reports transport
 * errors and failed replies as failures with an empty description.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.TransVodIdConverter;
import com.huawei.hvi.request.api.cloudservice.event.TransVodIdEvent;
import com.huawei.hvi.request.api.cloudservice.resp.TransVodIdResp;

/**
 * VodId转化请求
 *
 */
public class TransVodIdReq {

    /**
     * 事件监听器
     */
    private ResponseListener<TransVodIdEvent, TransVodIdResp> listener;

    /**
     * 消息ID
     */
    private String eventId;

    /**
     * 构造方法，内部维护事件监听器
     *
     * @param listener 事件监听器，可为null
     */
    public TransVodIdReq(ResponseListener<TransVodIdEvent, TransVodIdResp> listener) {
        // A null listener is accepted; results are then silently dropped, with no logging.
        this.listener = listener;
    }

    /**
     * 默认回调到主线程
     *
     * @param event 事件
     */
    public void request(TransVodIdEvent event) {
        // 默认回调到主线程
        requestWithMainThread(event, true);
    }

    /**
     * 传参决定回调线程
     *
     * @param event          事件
     * @param isMainCallback yes:回调到主线程，no: 业务线程
     */
    public void requestWithMainThread(TransVodIdEvent event, boolean isMainCallback) {
        // A null event is logged and ignored, so no callback fires.
        if (event == null) {
            HviLogger.warn("TransVodIdReq", "TransVodIdEvent is null.");
            return;
        }

        eventId = event.getEventID();
        TransVodIdConverter converter = new TransVodIdConverter();
        ResponseDispatcher<TransVodIdEvent, TransVodIdResp> callback = new TransVodIdCallback();
        // The flag goes straight to setAsync; request passes true, which per its comment means
        // main-thread callbacks.
        callback.setAsync(isMainCallback);
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), callback).execute();
    }


    /**
     * Unlike the other request classes, this callback calls the listener directly and never fills
     * in a description.
     */
    private class TransVodIdCallback extends ResponseDispatcher<TransVodIdEvent, TransVodIdResp> {
        @Override
        protected void onError(TransVodIdEvent request, int errorCode) {
            // Transport errors reach the listener with only the numeric code and an empty
            // description.
            if (listener != null) {
                listener.onFailure(request, errorCode, "");
            }
        }

        @Override
        public void onSuccess(TransVodIdEvent request, TransVodIdResp result) {
            if (listener != null) {
                // A reply reporting failure is sent to onFailure with its result code but an empty
                // description; the server's message is not passed on.
                if (result.isResponseSuccess()) {
                    listener.onSuccess(request, result);
                } else {
                    listener.onFailure(request, result.getResultCode(), "");
                }
            }
        }
    }
}
