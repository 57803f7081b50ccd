/*
 * Sends a play-record management call over HTTP and passes the result to the listener given at
 * construction. request pairs the event, an HttpCacheAccessor with PlayRecordManageConverter and
 * an inner Callback in a PooledAccessor and runs it, with the Callback's async mode taken from
 * isNeedRefresh. The Callback forwards responses whose isResponseSuccess is true to
 * listener.onSuccess and everything else to doErrWithResponse. That method reports the code with a
 * message built by StatusText.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.PlayRecordManageConverter;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;

/**
 * 处理播放记录请求
 *
 */
public class PlayRecordManageReq {
    private String eventId;
    private ResponseListener<PlayRecordManageEvent, BareCloudServiceResp> listener;

    public PlayRecordManageReq(
            ResponseListener<PlayRecordManageEvent, BareCloudServiceResp> listener) {
        this.listener = listener;
    }

    /**
     * 发起请求
     *
     * @param event 请求参数
     */
    public void request(final PlayRecordManageEvent event, boolean isNeedRefresh) {
        // The event is dereferenced without a null check, so a null event throws before anything
        // is sent.
        this.eventId = event.getEventID();

        Callback callBack = new Callback();

        // isNeedRefresh only sets the Callback's async mode; it is not passed to the converter or
        // the accessor.
        callBack.setAsync(isNeedRefresh);

        HttpCacheAccessor<PlayRecordManageEvent, BareCloudServiceResp> httpAccessor = new HttpCacheAccessor<>(
                new PlayRecordManageConverter());

        new PooledAccessor<PlayRecordManageEvent, BareCloudServiceResp>(event, httpAccessor, callBack).execute();

    }

    private void doCompletedWithResponse(PlayRecordManageEvent event, BareCloudServiceResp resp) {
        if (listener == null) {
            HviLogger.info("QueryOrderCloudReq", "doCompletedWithResponse:listener is null ");
            return;
        }

        listener.onSuccess(event, resp);
    }

    private void doErrWithResponse(PlayRecordManageEvent event, int saErrorCode, String errCodeNet) {
        HviLogger.warn("QueryOrderCloudReq", "doErrWithResponse, errorCode:" + saErrorCode);

        // The warning above is logged even when there is no listener, so failures still appear in
        // the log.
        if (listener == null) {
            return;
        }

        HviLogger.info("QueryOrderCloudReq", "doErrWithResponse, mListener not null.");
        // The message is derived from the code alone: describeStatus of the code itself when it is
        // 900000, and of -3 otherwise. For example, a resultCode of 1 yields the description of
        // -3.
        listener.onFailure(event, saErrorCode, StatusText.describeStatus(900000 == saErrorCode ? saErrorCode : -3));
    }

    /**
     * 回调
     */
    private class Callback
            extends ResponseDispatcher<PlayRecordManageEvent, BareCloudServiceResp> {
        /**
         * 收到正常返回结果
         *
         * @param requestValue 请求对象
         * @param response 返回对象
         */
        @Override
        public void onSuccess(final PlayRecordManageEvent requestValue, BareCloudServiceResp response) {
            if (response.isResponseSuccess()) {
                doCompletedWithResponse(requestValue, response);
            } else {
                // For a server-side failure, the body's resultCode becomes the reported code.
                doErrWithResponse(requestValue, response.getResultCode(), response.getResultMessage());
            }
        }

        /**
         * 收到错误结果
         *
         * @param errorCode 错误码
         */
        @Override
        protected void onError(PlayRecordManageEvent requestValue, int errorCode) {
            doErrWithResponse(requestValue, errorCode, StatusText.describeStatus(errorCode));
        }
    }
}
