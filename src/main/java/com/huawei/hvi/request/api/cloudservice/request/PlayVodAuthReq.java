/*
 * Runs a playback authorization request for on-demand content and reports the response to the
 * listener given at construction. request drops a null event, then builds a PooledAccessor over an
 * HttpCacheAccessor with PlayVodAuthConverter and an inner Callback, placing it on
 * PooledAccessor.secondaryPool with high priority. The Callback forwards each response it receives
 * to listener.onSuccess without inspecting it. Error codes go to listener.onFailure with a message
 * from StatusText.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.PlayVodAuthConverter;
import com.huawei.hvi.request.api.cloudservice.event.PlayVodEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlayVodResp;

/**
 * 播放点播内容鉴权
 *
 */
public class PlayVodAuthReq {
    private ResponseListener<PlayVodEvent, PlayVodResp> listener;
    private String eventId;

    public PlayVodAuthReq(ResponseListener<PlayVodEvent, PlayVodResp> listener) {
        this.listener = listener;
    }

    /**
     * 发起播放鉴权请求
     *
     * @param event PlayVodEvent
     */
    public void request(final PlayVodEvent event) {
        // A null event returns after a warning, and the listener is never called.
        if (event == null) {
            HviLogger.warn("PlayVodAuthReq", "playVodAsync is null.");
            return;
        }

        HviLogger.info("PlayVodAuthReq", "playVodAsync");
        this.eventId = event.getEventID();

        Callback callBack = new Callback();
        PlayVodAuthConverter httpConverter = new PlayVodAuthConverter();

        // The Callback's async mode follows the event's isInMainThread flag.
        callBack.setAsync(event.isInMainThread());

        PooledAccessor <PlayVodEvent, PlayVodResp> accessor = new PooledAccessor <PlayVodEvent, PlayVodResp>(
                event, new HttpCacheAccessor <PlayVodEvent, PlayVodResp> (httpConverter),
                callBack);
        // Every call is placed on the shared secondaryPool rather than on the accessor's own
        // executor, and the task is marked high priority.
        accessor.setExecutorService(PooledAccessor.secondaryPool);
        accessor.setHighPriority(true);
        accessor.execute();
    }

    /**
     * 正常返回后抛给逻辑层
     *
     * @param event PlayVodEvent
     * @param resp PlayVodResp
     */
    private void doCompletedWithResponse(PlayVodEvent event, PlayVodResp resp) {
        HviLogger.warn("PlayVodAuthReq", "doCompletedWithResponse");

        if (listener == null) {
            HviLogger.error("PlayVodAuthReq", "doCompletedWithResponse,mListener is null.");
            return;
        }
        listener.onSuccess(event, resp);
    }

    /**
     * 错误返回后抛给逻辑层
     *
     * @param event PlayVodEvent
     * @param errorCode int
     */
    private void doErrWithResponse(PlayVodEvent event, int errorCode, String errorMsg) {
        // With no listener, failures are logged at info level and dropped.
        if (listener == null) {
            HviLogger.info("PlayVodAuthReq", "doErrWithResponse:mListener is null.");
            return;
        }
        HviLogger.warn("PlayVodAuthReq", "doErrWithResponse, errorCode:" + errorCode);
        listener.onFailure(event, errorCode, errorMsg);
    }

    /**
     * http返回后回调
     */
    private class Callback
            extends ResponseDispatcher<PlayVodEvent, PlayVodResp> {

        /**
         * These errors carry only a code, so the message comes from StatusText.describeStatus of
         * that code.
         */
        @Override
        protected void onError(PlayVodEvent requestValue, int errorCode) {
            doErrWithResponse(requestValue, errorCode, StatusText.describeStatus(errorCode));
        }

        /**
         * No isResponseSuccess check is made, so a response that reports failure still arrives at
         * listener.onSuccess, and the listener must inspect it.
         */
        @Override
        public void onSuccess(PlayVodEvent requestValue, PlayVodResp response) {
            doCompletedWithResponse(requestValue, response);
        }
    }
}
