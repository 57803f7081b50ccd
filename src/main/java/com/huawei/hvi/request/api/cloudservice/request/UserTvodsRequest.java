/*
 * Fetches the user's TVOD list from the cloud service and reports it to a listener.
 * requestUserTvods ignores a null event. Otherwise it puts the event, an HttpCacheAccessor over
 * GetUserTvodsConverter and a new Callback into a PooledAccessor and executes it. Callback sends
 * accessor errors, described with StatusText, and replies whose isResponseSuccess is false, with
 * the server's code and message, to onError. Successful replies go to onResponse. The outer
 * handlers log and stop when no listener is set.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetUserTvodsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetUserTvodsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserTvodsResp;

/**
 * 获取用户的TVOD列表
 */
public class UserTvodsRequest {

    private ResponseListener<GetUserTvodsEvent, GetUserTvodsResp> listener;

    private String eventId;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public UserTvodsRequest(ResponseListener listener) {
        // Raw-typed parameter, kept in the typed field through an unchecked conversion.
        this.listener = listener;
    }

    /**
     * 获取用户的TVOD列表
     *
     * @param event GetUserTvodsEvent
     */
    public void requestUserTvods(GetUserTvodsEvent event) {
        // A null event is logged and ignored; the listener is not told.
        if (event == null) {
            HviLogger.warn("GetUserTvodsReq", "GetUserTvodRightEvent is null.");
            return;
        }
        // Recorded for each request that passes the null check.
        this.eventId = event.getEventID();
        Callback callback = new Callback();
        // A new converter and Callback per call keep requests independent of one another.
        GetUserTvodsConverter converter = new GetUserTvodsConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(GetUserTvodsEvent event, GetUserTvodsResp resp) {
        // A null listener causes an error log and the response is dropped.
        if (listener == null) {
            HviLogger.error("GetUserTvodsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void onError(GetUserTvodsEvent event, int errcode, String errMsg) {
        // Failure codes are logged when there is no listener to receive them.
        if (listener == null) {
            HviLogger.error("GetUserTvodsReq", "doErrWithResponse:errorCode " + errcode);
            return;
        }
        listener.onFailure(event, errcode, errMsg);
    }

    private class Callback extends ResponseDispatcher<GetUserTvodsEvent, GetUserTvodsResp> {

        @Override
        protected void onError(GetUserTvodsEvent getUserTvodsEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            UserTvodsRequest.this.onError(getUserTvodsEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetUserTvodsEvent getUserTvodsEvent, GetUserTvodsResp getUserTvodsResp) {
            // A failed business result is forwarded with the server's code and message rather than
            // a StatusText description.
            if (getUserTvodsResp.isResponseSuccess()) {
                onResponse(getUserTvodsEvent, getUserTvodsResp);
            } else {
                UserTvodsRequest.this.onError(getUserTvodsEvent, getUserTvodsResp.getResultCode(), getUserTvodsResp.getResultMessage());
            }
        }
    }
}
