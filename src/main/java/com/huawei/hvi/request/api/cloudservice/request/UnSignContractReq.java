/*
 * Sends a contract cancellation request and relays the outcome to a listener. request builds an
 * UnSignContractConverter inside HttpCacheAccessor and executes it through PooledAccessor with an
 * UnSignContractCallback. The callback splits results into success and failure and calls the outer
 * onSuccess or onError, which forward to the listener or log when it is null. Transport errors are
 * described via StatusText; replies that report failure carry the server's code and message.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.UnSignContractConverter;
import com.huawei.hvi.request.api.cloudservice.event.UnSignContractEvent;
import com.huawei.hvi.request.api.cloudservice.resp.PlainCloudServiceResp;

/**
 * 用户解约请求
 *
 */
public class UnSignContractReq {
    /**
     * When null, results are logged and then discarded.
     */
    private ResponseListener<UnSignContractEvent, PlainCloudServiceResp> listener;
    private String eventId;

    /**
     * 构造方法，内部维护监听器
     *
     * @param listener 监听器
     */
    public UnSignContractReq(
            ResponseListener<UnSignContractEvent, PlainCloudServiceResp> listener) {
        this.listener = listener;
    }

    /**
     * 发送请求，事件执行结果由监听器返回
     *
     * @param unSignContractAsyncReq 执行请求包装
     */
    public void request(UnSignContractEvent unSignContractAsyncReq) {
        // A null event returns early after a warning, so the listener hears nothing.
        if (unSignContractAsyncReq == null) {
            HviLogger.warn("UnSignContractReq", "UnSignContractEvent is null.");
            return;
        }

        eventId = unSignContractAsyncReq.getEventID();
        // Each call builds its own dispatcher, converter and accessor, so calls share no
        // per-request objects.
        ResponseDispatcher<UnSignContractEvent, PlainCloudServiceResp> callback = new UnSignContractCallback();
        UnSignContractConverter converter = new UnSignContractConverter();
        PooledAccessor<UnSignContractEvent, PlainCloudServiceResp> accessor =
                new PooledAccessor<>(unSignContractAsyncReq, new HttpCacheAccessor<>(converter), callback);
        accessor.execute();
    }

    /**
     * A missing listener leaves only an error log entry.
     */
    private void onSuccess(UnSignContractEvent request, PlainCloudServiceResp result) {
        // 请求成功回调接口
        if (listener == null) {
            HviLogger.error("UnSignContractReq", "doCompletedWithResponse ");
        } else {
            listener.onSuccess(request, result);
        }
    }

    /**
     * This is the common failure path for both transport errors and unsuccessful replies.
     */
    private void onError(UnSignContractEvent request, int errorCode, String resultDesc) {
        // 请求失败回调接口
        if (listener == null) {
            HviLogger.error("UnSignContractReq", "doErrWithResponse:" + "errorCode " + errorCode);
        } else {
            listener.onFailure(request, errorCode, resultDesc);
        }
    }

    private class UnSignContractCallback extends ResponseDispatcher<UnSignContractEvent, PlainCloudServiceResp> {
        @Override
        protected void onError(UnSignContractEvent request, int errorCode) {
            // Only a numeric code comes from the transport layer; StatusText supplies the text
            // passed to the listener.
            UnSignContractReq.this.onError(request, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(UnSignContractEvent request, PlainCloudServiceResp result) {
            // A reply that reports failure is passed to onError with the server's result code and
            // message rather than treated as success.
            if (result.isResponseSuccess()) {
                UnSignContractReq.this.onSuccess(request, result);
            } else {
                UnSignContractReq.this.onError(request, result.getResultCode(), result.getResultMessage());
            }
        }
    }
}
