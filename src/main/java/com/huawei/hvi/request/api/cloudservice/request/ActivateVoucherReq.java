/*
 * Sends a voucher activation request and reports the outcome to a listener. request pairs the
 * event with an ActivateVoucherConverter wrapped in HttpCacheAccessor and runs it through
 * PooledAccessor. The inner ActivateVoucherCallback receives the result and forwards it to the
 * outer onSuccess or onError, which call the listener. A transport error code is turned into text
 * with StatusText, while a reply that reports failure is passed on with the server's own result
 * code and message.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.ActivateVoucherConverter;
import com.huawei.hvi.request.api.cloudservice.event.ActivateVoucherEvent;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

/**
 * 抵用券激活请求
 *
 */
public class ActivateVoucherReq {
    /**
     * This listener receives every result; when it is null, results are only logged and then
     * dropped.
     */
    private ResponseListener<ActivateVoucherEvent, AddOrderResp> listener;
    private String eventId;

    /**
     * 构造函数，内部维护结果监听器
     *
     * @param listener 结果监听器
     */
    public ActivateVoucherReq(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 发送请求，结果通过监听器返回
     *
     * @param activateVoucherReqAsync 抵用券激活请求包装
     */
    public void request(ActivateVoucherEvent activateVoucherReqAsync) {
        // A null event is logged and ignored, so no callback fires for it.
        if (activateVoucherReqAsync == null) {
            HviLogger.warn("ActivateVoucherReq", "activateVoucherReqAsync is null.");
            return;
        }
        eventId = activateVoucherReqAsync.getEventID();
        // A new dispatcher, converter and accessor are built for each call, so one instance can
        // send several requests.
        ResponseDispatcher<ActivateVoucherEvent, AddOrderResp> callback = new ActivateVoucherCallback();
        ActivateVoucherConverter converter = new ActivateVoucherConverter();

        PooledAccessor<ActivateVoucherEvent, AddOrderResp> accessor =
                new PooledAccessor<ActivateVoucherEvent, AddOrderResp>(activateVoucherReqAsync,
                        new HttpCacheAccessor<ActivateVoucherEvent, AddOrderResp>(converter), callback);
        accessor.execute();
    }

    /**
     * A null listener leaves only an error log; the response is not kept anywhere.
     */
    private void onSuccess(ActivateVoucherEvent activateVoucherReqAsync, AddOrderResp activateResp) {
        if (listener == null) {
            HviLogger.error("ActivateVoucherReq", "doCompletedWithResponse ");
        } else {
            listener.onSuccess(activateVoucherReqAsync, activateResp);
        }
    }

    /**
     * This is the single path to listener.onFailure, shared by transport errors and by replies
     * that report failure.
     */
    private void onError(ActivateVoucherEvent activateVoucherReqAsync, int errorCode, String desc) {
        if (listener == null) {
            HviLogger.error("ActivateVoucherReq", "doErrWithResponse: errorCode " + errorCode);
        } else {
            listener.onFailure(activateVoucherReqAsync, errorCode, desc);
        }
    }

    /**
     * Splits each finished exchange into success or failure before it reaches the listener.
     */
    private class ActivateVoucherCallback extends ResponseDispatcher<ActivateVoucherEvent, AddOrderResp> {
        @Override
        protected void onError(ActivateVoucherEvent event, int errorCode) {
            ActivateVoucherReq.this.onError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(ActivateVoucherEvent event, AddOrderResp result) {
            // A reply can arrive yet still report failure; in that case it goes to onFailure with
            // the server's result code and message, not to onSuccess.
            if (result.isResponseSuccess()) {
                ActivateVoucherReq.this.onSuccess(event, result);
            } else {
                ActivateVoucherReq.this.onError(event, result.getResultCode(), result.getResultMessage());
            }
        }
    }
}
