/*
 * Fetches the user's play history from the cloud service and reports it to a listener, with the
 * caller choosing the callback's async mode per request. requestPlayRecordList wires the event, an
 * HttpCacheAccessor around PlayRecordListConverter and a new Callback into a PooledAccessor and
 * executes it. Callback sends accessor errors and replies with isResponseSuccess false to onError,
 * and good replies to onResponse. onError passes the listener the original code but a description
 * derived from that code rather than the message it was given.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.PlayRecordListConverter;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlayRecordListResp;

/**
 * 获取播放历史
 */
public class PlayRecordListRequest {

    private ResponseListener<PlayRecordListEvent, PlayRecordListResp> listener;

    private String eventId;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public PlayRecordListRequest(ResponseListener<PlayRecordListEvent, PlayRecordListResp> listener) {
        // A null listener is allowed; both outcomes are then only logged.
        this.listener = listener;
    }

    /**
     * 获取播放历史
     *
     * @param event PlayRecordListEvent
     * @param async boolean
     */
    public void requestPlayRecordList(PlayRecordListEvent event, boolean async) {
        // event must not be null, because getEventID is called on it unguarded before the request
        // is built.
        eventId = event.getEventID();
        Callback callback = new Callback();
        // The async flag goes straight to the dispatcher, unlike requests that derive it from
        // their own state.
        callback.setAsync(async);
        PlayRecordListConverter converter = new PlayRecordListConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(PlayRecordListEvent event, PlayRecordListResp resp) {
        // Each success is logged at warn level before the listener check.
        HviLogger.warn("GetPlayRecordListReq", "doCompletedWithResponse");
        if (listener == null) {
            HviLogger.error("GetPlayRecordListReq", "doCompletedWithResponse,mListener is null.");
            return;
        }
        listener.onSuccess(event, resp);
    }

    /**
     * Worked example: errorCode 404 gives the listener code 404 with describeStatus(-3), and
     * errorCode 900000 gives code 900000 with describeStatus(900000). Server result messages from
     * Callback.onSuccess are replaced the same way.
     */
    private void onError(PlayRecordListEvent event, int errorCode, String errMsg) {
        HviLogger.warn("GetPlayRecordListReq", "doErrWithResponse, errorCode:" + errorCode);
        if (listener == null) {
            HviLogger.info("GetPlayRecordListReq", "doErrWithResponse:mListener is null.");
            return;
        }
        // 错误描述只按900000或-3生成，错误码原样返回
        listener.onFailure(event, errorCode, StatusText.describeStatus(900000 == errorCode ? errorCode : -3));
    }

    private class Callback extends ResponseDispatcher<PlayRecordListEvent, PlayRecordListResp> {

        @Override
        protected void onError(PlayRecordListEvent playRecordListEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            PlayRecordListRequest.this.onError(playRecordListEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(PlayRecordListEvent playRecordListEvent, PlayRecordListResp playRecordListResp) {
            // Replies that report failure pass their result code to onError, where it takes the -3
            // description unless it equals 900000.
            if (playRecordListResp.isResponseSuccess()) {
                onResponse(playRecordListEvent, playRecordListResp);
            } else {
                PlayRecordListRequest.this.onError(playRecordListEvent, playRecordListResp.getResultCode(), playRecordListResp.getResultMessage());
            }
        }
    }
}
