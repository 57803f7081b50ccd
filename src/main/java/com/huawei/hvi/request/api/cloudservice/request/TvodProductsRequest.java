/*
 * Fetches TVOD product packages from the cloud service and hands the outcome to a listener.
 * requestTvodProducts builds a PooledAccessor from the event, an HttpCacheAccessor wrapping
 * GetTvodProductsConverter and a new Callback, then executes it. Callback turns accessor error
 * codes into StatusText descriptions and sends them to onError. It sends replies with
 * isResponseSuccess false there too, with the server's code and message, and successful replies to
 * onResponse. Both outer handlers log and stop when the listener is null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetTvodProductsConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetTvodProductsEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetTvodProductsResp;

/**
 * 获取TVOD的产品包
 */
public class TvodProductsRequest {

    private ResponseListener<GetTvodProductsEvent, GetTvodProductsResp> listener;

    private String eventId;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public TvodProductsRequest(ResponseListener<GetTvodProductsEvent, GetTvodProductsResp> listener) {
        // A null listener is accepted; outcomes are then only logged.
        this.listener = listener;
    }

    /**
     * 获取TVOD的产品包
     *
     * @param event GetTvodProductsEvent
     */
    public void requestTvodProducts(GetTvodProductsEvent event) {
        // event has no null check here, so it must be non-null: getEventID is called first and
        // would throw before any request.
        this.eventId = event.getEventID();
        // One Callback per request; as an inner class it delivers through this object's listener.
        Callback callback = new Callback();
        GetTvodProductsConverter converter = new GetTvodProductsConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(GetTvodProductsEvent event, GetTvodProductsResp resp) {
        // Logs and returns when no listener is set, so the response is discarded.
        if (listener == null) {
            HviLogger.error("GetTvodProductsReq", "doCompletedWithResponse ");
            return;
        }
        listener.onSuccess(event, resp);
    }

    private void onError(GetTvodProductsEvent event, int errcode, String errMsg) {
        // Same guard for failures; the code is logged, the message is not.
        if (listener == null) {
            HviLogger.error("GetTvodProductsReq", "doErrWithResponse:errorCode " + errcode);
            return;
        }
        listener.onFailure(event, errcode, errMsg);
    }

    private class Callback extends ResponseDispatcher<GetTvodProductsEvent, GetTvodProductsResp> {

        @Override
        protected void onError(GetTvodProductsEvent getTvodProductsEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            TvodProductsRequest.this.onError(getTvodProductsEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(GetTvodProductsEvent getTvodProductsEvent, GetTvodProductsResp getTvodProductsResp) {
            // Replies that parsed but report failure go to onError with the server's code and
            // message rather than a StatusText description.
            if (getTvodProductsResp.isResponseSuccess()) {
                onResponse(getTvodProductsEvent, getTvodProductsResp);
            } else {
                TvodProductsRequest.this.onError(getTvodProductsEvent, getTvodProductsResp.getResultCode(), getTvodProductsResp.getResultMessage());
            }
        }
    }
}
