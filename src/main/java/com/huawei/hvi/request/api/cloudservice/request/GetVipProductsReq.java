/*
 * Requests the VIP product list over HTTP and reports the result to the listener given at
 * construction. request rejects a null event, then runs a PooledAccessor that pairs the event with
 * an HttpCacheAccessor using GetVipProductsConverter and an inner Callback. The Callback sends
 * responses whose isResponseSuccess is true to listener.onSuccess, and unsuccessful responses or
 * error codes to listener.onFailure with a message. Without a listener, outcomes are logged and
 * discarded.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetVipProductsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetVipProductsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetVipProductsResp;

/**
 * 获取商品列表请求
 *
 */
public class GetVipProductsReq {
    private ResponseListener<GetVipProductsEvent, GetVipProductsResp> listener;

    /**
     * eventId
     */
    private String eventId;

    /**
     * The listener is taken as a raw ResponseListener and stored in the typed field; null is
     * accepted and turns every outcome into a log line.
     */
    public GetVipProductsReq(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 发起请求
     *
     * @param event 请求参数
     */
    public void request(final GetVipProductsEvent event) {
        // A null event ends the call after a warning; the listener is not told, so a caller
        // waiting for a callback gets none.
        if (event == null) {
            HviLogger.warn("GetVipProductsReq", "GetVipProductsEvent is null.");
            return;
        }
        this.eventId = event.getEventID();
        Callback callBack = new Callback();
        HttpCacheAccessor<GetVipProductsEvent, GetVipProductsResp> httpAccessor =
                new HttpCacheAccessor<GetVipProductsEvent, GetVipProductsResp>(new GetVipProductsConverter());
        // Each call builds its own Callback and accessor; the only state kept between calls is
        // eventId, overwritten by the most recent event.
        new PooledAccessor<GetVipProductsEvent, GetVipProductsResp>(event, httpAccessor, callBack).execute();
    }

    private void doCompletedWithResponse(GetVipProductsEvent event, GetVipProductsResp resp) {
        if (listener == null) {
            HviLogger.error("GetVipProductsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void doErrWithResponse(GetVipProductsEvent event, int errorCode, String errorMsg) {
        if (listener == null) {
            HviLogger.error("GetVipProductsReq", "doErrWithResponse:errorCode " + errorCode);
            return;
        }
        listener.onFailure(event, errorCode, errorMsg);
    }

    /**
     * 回调
     */
    private class Callback
            extends ResponseDispatcher<GetVipProductsEvent, GetVipProductsResp> {
        /**
         * 收到正常返回结果
         *
         * @param requestValue 请求对象
         * @param response     返回对象
         */
        @Override
        public void onSuccess(
                final GetVipProductsEvent requestValue, GetVipProductsResp response) {
            if (response.isResponseSuccess()) {
                doCompletedWithResponse(requestValue, response);
            } else {
                // Unsuccessful server replies report resultCode and resultMessage from the
                // response body rather than a code from the accessor.
                doErrWithResponse(requestValue, response.getResultCode(), response.getResultMessage());
            }
        }

        /**
         * 收到错误结果
         *
         * @param errorCode 错误码
         */
        @Override
        protected void onError(GetVipProductsEvent requestValue, int errorCode) {
            // For errors that carry only a code, the message is derived from it via
            // StatusText.describeStatus.
            doErrWithResponse(requestValue, errorCode, StatusText.describeStatus(errorCode));
        }
    }
}
