/*
 * Sends a user-voucher query over HTTP and hands the outcome to the ResponseListener given at
 * construction. request builds an HttpCacheAccessor around a GetUserVouchersConverter, pairs it
 * with the event and an inner Callback in a PooledAccessor, and runs it. The Callback sorts
 * results: a response whose isResponseSuccess is true goes to listener.onSuccess, while a response
 * flagged unsuccessful or a bare error code goes to listener.onFailure. When no listener was
 * supplied, results are only logged and dropped.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetUserVouchersConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetUserVouchersEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetUserVouchersResp;

/**
 * 获取用户券请求
 *
 */
public class GetUserVouchersReq {
    private ResponseListener<GetUserVouchersEvent, GetUserVouchersResp> listener;

    /**
     * eventId
     */
    private String eventId;

    public GetUserVouchersReq(
            ResponseListener<GetUserVouchersEvent, GetUserVouchersResp> listener) {
        this.listener = listener;
    }

    /**
     * 发起请求
     *
     * @param event 请求参数
     */
    public void request(final GetUserVouchersEvent event) {
        // The event is dereferenced here with no null check, so a null event throws before any
        // request is made.
        this.eventId = event.getEventID();
        Callback callBack = new Callback();
        HttpCacheAccessor<GetUserVouchersEvent, GetUserVouchersResp> httpAccessor = new HttpCacheAccessor<>(
                new GetUserVouchersConverter());
        // A fresh Callback and accessor are created on each call, so overlapping requests keep
        // separate callbacks; eventId is the only field written, and the latest call overwrites
        // it.
        new PooledAccessor<GetUserVouchersEvent, GetUserVouchersResp>(event, httpAccessor, callBack).execute();
    }

    private void doCompletedWithResponse(GetUserVouchersEvent event, GetUserVouchersResp resp) {
        if (listener == null) {
            HviLogger.error("GetUserVouchersReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void doErrWithResponse(GetUserVouchersEvent event, int errorCode, String tips) {
        if (listener == null) {
            HviLogger.error("GetUserVouchersReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, tips);
    }

    /**
     * 回调
     */
    private class Callback extends ResponseDispatcher<GetUserVouchersEvent, GetUserVouchersResp> {
        /**
         * 收到正常返回结果
         *
         * @param requestValue 请求对象
         * @param response 返回对象
         */
        @Override
        public void onSuccess(final GetUserVouchersEvent requestValue, GetUserVouchersResp response) {
            if (response.isResponseSuccess()) {
                doCompletedWithResponse(requestValue, response);
            } else {
                // A response that arrived but reports failure becomes a failure, with the server's
                // retCode and retMsg as the code and tips.
                doErrWithResponse(requestValue, response.getRetCode(), response.getRetMsg());
            }
        }

        /**
         * 收到错误结果
         *
         * @param errorCode 错误码
         */
        @Override
        protected void onError(GetUserVouchersEvent requestValue, int errorCode) {
            // Errors here carry only a code, so the tips text is derived from it with
            // StatusText.describeStatus.
            doErrWithResponse(requestValue, errorCode, StatusText.describeStatus(errorCode));
        }
    }
}
