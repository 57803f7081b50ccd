/*
 * Sends one PlayEventList upload and reports the outcome to a ResponseListener. report builds a
 * PooledAccessor around the event, a cache accessor wrapping a new PlayEventConverter, and an
 * inner RequestCallback, then executes it. The accessor's success and error calls reach the
 * callback, which forwards them to the outer onCompleted and onError. These in turn call the
 * listener's onSuccess or onFailure.
 */
package com.huawei.hvi.logic.impl.stats.playevent.cloudservice;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;

/**
 * 播放事件请求类
 *
 */

public class PlayEventReq {

    private ResponseListener<PlayEventList, PlayEventRsp> listener;
    /**
     * Holds the ID of the most recent event passed to report; each call overwrites it.
     */
    private String eventId;

    /**
     * The listener may be null, in which case outcomes are only logged.
     */
    public PlayEventReq(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 异步上报播放事件
     *
     * @param playEventEvent 播放事件上报请求事件  内部携带一个LinkedList<PlayEvent>
     */
    public void report(PlayEventList playEventEvent) {
        // A null event returns early without any listener callback.
        if (null == playEventEvent) {
            HviLogger.info("Play_Event_Report PlayEventReq", "reportPlayEventAsync playEventEvent is null");
            return;
        }
        this.eventId = playEventEvent.getEventID();

        // Each call gets its own callback and converter; only listener and eventId are shared
        // between calls.
        RequestCallback callback = new RequestCallback();
        PlayEventConverter converter = new PlayEventConverter();
        PooledAccessor<PlayEventList, PlayEventRsp> accessor = new PooledAccessor<>(
                playEventEvent, new HttpCacheAccessor<>(converter), callback);
        accessor.execute();
    }

    /**
     * 内部类，接收response响应的消息
     */
    private class RequestCallback extends ResponseDispatcher {

        @Override
        protected void onError(HttpEvent event, int errorCode) {
            // The casts rely on every event sent through report being a PlayEventList.
            notifyError((PlayEventList) event, errorCode);
        }

        @Override
        public void onSuccess(HttpEvent event, HttpResponse response) {
            notifyCompleted((PlayEventList) event, (PlayEventRsp) response);
        }

        protected void notifyError(PlayEventList request, int errorCode) {
            // The outer class must be named here, because the inner class has its own
            // onError(HttpEvent, int). An unqualified call would resolve to that inner method and
            // recurse.
            PlayEventReq.this.onError(request, errorCode);
        }

        public void notifyCompleted(PlayEventList request, PlayEventRsp response) {
            // No inner member is named onCompleted, so the unqualified call reaches the outer
            // method.
            onCompleted(request, response);
        }
    }

    private void onCompleted(PlayEventList request, PlayEventRsp response) {
        HviLogger.info("Play_Event_Report PlayEventReq", "doCompletedWithResponse");
        if (null != listener) {
            listener.onSuccess(request, response);
        }
    }

    /**
     * 请求出错时调用，会调用上层注册的错误回调，通知出错信息
     *
     * @param request 原请求
     * @param errorCode 返回错误码
     */
    private void onError(PlayEventList request, int errorCode) {
        HviLogger.error("Play_Event_Report PlayEventReq", "doErrWithResponse errorCode: " + errorCode);
        if (null != listener) {
            // The listener receives the raw code together with the text that StatusText gives for
            // it.
            listener.onFailure(request, errorCode, StatusText.describeStatus(errorCode));
        }
    }
}
