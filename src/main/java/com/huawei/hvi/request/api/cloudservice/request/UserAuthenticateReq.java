/*
 * Sends a user authentication request, lets the caller cancel it, and relays the result to a
 * listener. request records the event ID, then runs a UserAuthenticateConverter inside
 * HttpCacheAccessor through PooledAccessor with a UserAuthenticateCallback. cancel uses the
 * recorded ID to abort the request through PooledAccessor. The callback forwards successful
 * replies to onSuccess and transport errors or failed replies to onError, which logs the code and
 * calls the listener.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.UserAuthenticateConverter;
import com.huawei.hvi.request.api.cloudservice.event.UserAuthenticateEvent;
import com.huawei.hvi.request.api.cloudservice.resp.UserAuthenticateResp;

/**
 * 用户鉴权请求
 *
 */
public class UserAuthenticateReq {
    private ResponseListener<UserAuthenticateEvent, UserAuthenticateResp> listener;
    /**
     * Holds the ID of the most recent request, which is what cancel aborts.
     */
    private String eventId;

    /**
     * 构造函数，内部维护结果监听器
     *
     * @param listener 结果监听器
     */
    public UserAuthenticateReq(ResponseListener<UserAuthenticateEvent, UserAuthenticateResp> listener) {
        this.listener = listener;
    }

    /**
     * 发送请求，结果通过监听器返回
     *
     * @param request 执行请求
     */
    public void request(UserAuthenticateEvent request) {
        // There is no null check, so the event must be non-null; each new request overwrites the
        // stored ID, so cancel reaches only the latest one.
        eventId = request.getEventID();
        ResponseDispatcher<UserAuthenticateEvent, UserAuthenticateResp> callback = new UserAuthenticateCallback();
        UserAuthenticateConverter converter = new UserAuthenticateConverter();

        PooledAccessor<UserAuthenticateEvent, UserAuthenticateResp> accessor =
                new PooledAccessor<>(request, new HttpCacheAccessor<>(converter), callback);
        accessor.execute();
    }

    /**
     * 取消对应的请求
     */
    public void cancel() {
        // Before any request the ID is null and cancel does nothing.
        if (eventId != null) {
            PooledAccessor.abort(eventId);
        }
    }


    /**
     * A null listener leaves only a warning in the log.
     */
    private void onSuccess(UserAuthenticateEvent accessEvent, UserAuthenticateResp userAuthenticateRespWithNestedResp) {
        if (listener == null) {
            HviLogger.warn("UserAuthenticateReq", "doCompletedWithResponse, listener is null");
        } else {
            listener.onSuccess(accessEvent, userAuthenticateRespWithNestedResp);
        }
    }

    /**
     * The error code is logged even when a listener exists, before the failure is forwarded.
     */
    private void onError(UserAuthenticateEvent accessEvent, int errCode, String desc) {
        HviLogger.warn("UserAuthenticateReq", "doErrorWithResponse, errorCode:" + errCode);
        if (listener == null) {
            HviLogger.warn("UserAuthenticateReq", "doErrorWithResponse, listener is null");
        } else {
            listener.onFailure(accessEvent, errCode, desc);
        }
    }

    private class UserAuthenticateCallback extends ResponseDispatcher<UserAuthenticateEvent, UserAuthenticateResp> {
        @Override
        protected void onError(UserAuthenticateEvent request, int errorCode) {
            // StatusText turns the transport code into the description the listener receives.
            UserAuthenticateReq.this.onError(request, errorCode, StatusText.describeStatus(errorCode));
        }

        /**
         * 执行成功回调接口
         */
        @Override
        public void onSuccess(UserAuthenticateEvent request, UserAuthenticateResp result) {
            // A reply that reports failure is routed to onError with the server's result code and
            // message.
            if (result.isResponseSuccess()) {
                UserAuthenticateReq.this.onSuccess(request, result);
            } else {
                UserAuthenticateReq.this.onError(request, result.getResultCode(), result.getResultMessage());
            }
        }
    }
}
