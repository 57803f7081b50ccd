/*
 * Fetches product information from the cloud service and reports it to a listener.
 * requestProductInfo drops a null event. Otherwise it joins the event, an HttpCacheAccessor over
 * GetProductInfoConverter and a new Callback in a PooledAccessor and executes it. Callback
 * forwards accessor errors, with a StatusText description, and unsuccessful replies, with the
 * server's code and message, to onError. Successful replies go to onResponse. With no listener,
 * the outer handlers only log.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetProductInfoConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetProductInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetProductInfoResp;

/**
 * 获取商品信息
 */
public class ProductInfoRequest {

    private ResponseListener<GetProductInfoEvent, GetProductInfoResp> listener;

    private String eventId;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public ProductInfoRequest(ResponseListener listener) {
        // The raw parameter is stored in the typed field through an unchecked conversion, so type
        // mismatches show up only when callbacks run.
        this.listener = listener;
    }

    /**
     * 获取商品信息
     *
     * @param event GetProductInfoEvent
     */
    public void requestProductInfo(GetProductInfoEvent event) {
        // A null event is logged and ignored; no callback follows.
        if (event == null) {
            HviLogger.warn("GetProductInfoReq", "GetProductInfoEvent is null.");
            return;
        }
        // Stored per call, so a later request replaces the earlier ID.
        this.eventId = event.getEventID();
        Callback callback = new Callback();
        GetProductInfoConverter converter = new GetProductInfoConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(GetProductInfoEvent event, GetProductInfoResp resp) {
        // Missing listener is logged as an error and the response is dropped.
        if (listener == null) {
            HviLogger.error("GetProductInfoReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void onError(GetProductInfoEvent event, int errcode, String errMsg) {
        // Without a listener the error code is still logged, then dropped.
        if (listener == null) {
            HviLogger.error("GetProductInfoReq", "doErrWithResponse:errorCode " + errcode);
            return;
        }
        listener.onFailure(event, errcode, errMsg);
    }

    private class Callback extends ResponseDispatcher<GetProductInfoEvent, GetProductInfoResp> {

        @Override
        protected void onError(GetProductInfoEvent getProductInfoEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            ProductInfoRequest.this.onError(getProductInfoEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetProductInfoEvent getProductInfoEvent, GetProductInfoResp getProductInfoResp) {
            // Business failures carry the server's result code and message instead of a StatusText
            // description.
            if (getProductInfoResp.isResponseSuccess()) {
                onResponse(getProductInfoEvent, getProductInfoResp);
            } else {
                ProductInfoRequest.this.onError(getProductInfoEvent, getProductInfoResp.getResultCode(), getProductInfoResp.getResultMessage());
            }
        }
    }
}
