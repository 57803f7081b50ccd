/*
 * Fetches the user's on-demand product rights from the cloud service and reports them to a
 * listener, but only when a service token is present. requestUserTvodRight rejects a null event
 * silently. It rejects an empty token with an immediate onFailure, before any accessor exists.
 * Otherwise it runs a PooledAccessor built from the event, an HttpCacheAccessor over
 * GetUserTvodRightConverter and a new Callback. Callback sends failures and unsuccessful replies
 * to onError and good replies to onResponse, and each forwards only if the listener is non-null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.converter.GetUserTvodRightConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodRightEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodRightResp;

/**
 * 获取用户点播产品
 */
public class UserTvodRightRequest  {

    private String eventId;

    private ResponseListener<GetUserTvodRightEvent, GetUserTvodRightResp> listener;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public UserTvodRightRequest(ResponseListener listener) {
        // The raw listener is stored into the typed field through an unchecked conversion.
        this.listener = listener;
    }

    /**
     * 获取用户点播产品
     *
     * @param event GetUserTvodRightEvent
     */
    public void requestUserTvodRight(GetUserTvodRightEvent event) {
        // A null event is logged and dropped without notifying the listener.
        if (event == null) {
            HviLogger.warn("GetUserTvodRightReq", "GetUserTvodRightEvent is null.");
            return;
        }
        // The token check runs before any request is built, so a missing token costs no network
        // call.
        if (StringUtils.isEmpty(AppContext.getInstance().getServiceToken())) {
            HviLogger.warn("GetUserTvodRightReq", "ST is null");
            if (listener != null) {
                // This failure is delivered synchronously on the caller's thread with fixed code
                // 900006, not through Callback or StatusText, and eventId stays unchanged.
                listener.onFailure(event, 900006, "ST is null.");
            }
            return;
        }
        // Set only after both checks pass, so rejected calls leave the previous ID in place.
        this.eventId = event.getEventID();
        Callback callback = new Callback();
        GetUserTvodRightConverter converter = new GetUserTvodRightConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(GetUserTvodRightEvent event, GetUserTvodRightResp resp) {
        // With no listener the response is logged and discarded.
        if (listener == null) {
            HviLogger.error("GetUserTvodRightReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void onError(GetUserTvodRightEvent event, int errcode, String errMsg) {
        // The error code is logged when no listener can take it.
        if (listener == null) {
            HviLogger.error("GetUserTvodRightReq", "doErrWithResponse:errorCode " + errcode);
            return;
        }
        listener.onFailure(event, errcode, errMsg);
    }

    private class Callback extends ResponseDispatcher<GetUserTvodRightEvent, GetUserTvodRightResp> {

        @Override
        protected void onError(GetUserTvodRightEvent getUserTvodRightEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            UserTvodRightRequest.this.onError(getUserTvodRightEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetUserTvodRightEvent getUserTvodRightEvent, GetUserTvodRightResp getUserTvodRightResp) {
            // Unsuccessful replies keep the server's result code and message when passed to
            // onError.
            if (getUserTvodRightResp.isResponseSuccess()) {
                onResponse(getUserTvodRightEvent, getUserTvodRightResp);
            } else {
                UserTvodRightRequest.this.onError(getUserTvodRightEvent, getUserTvodRightResp.getResultCode(), getUserTvodRightResp.getResultMessage());
            }
        }
    }
}
