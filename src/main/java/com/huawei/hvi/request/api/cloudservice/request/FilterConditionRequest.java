/*
 * Fetches content filter conditions from the cloud service and passes the outcome to a listener
 * given at construction. requestFilterCondition puts the event, an HttpCacheAccessor wrapping
 * GetFilterConditionConverter, and a new Callback into a PooledAccessor, then executes it.
 * Callback sorts each reply. Accessor errors and replies whose isResponseSuccess is false go to
 * the outer onError. Successful replies go to onResponse. Each of those calls the listener only
 * when it is non-null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetFilterConditionConverter;
import com.huawei.hvi.request.api.cloudservice.event.FilterConditionEvent;
import com.huawei.hvi.request.api.cloudservice.resp.FilterConditionResp;

/**
 * 获取内容过滤条件
 */
public class FilterConditionRequest {

    private String eventId;

    private ResponseListener<FilterConditionEvent, FilterConditionResp> listener;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public FilterConditionRequest(ResponseListener<FilterConditionEvent, FilterConditionResp> listener) {
        // A null listener is accepted; onResponse and onError then drop every result without
        // logging.
        this.listener = listener;
    }

    /**
     * 获取内容过滤条件
     *
     * @param event FilterConditionEvent
     */
    public void requestFilterCondition(FilterConditionEvent event) {
        HviLogger.info("GetFilterConditionReq", "requestFilterCondition start.");
        // event must not be null, because getEventID is called on it before any check, so a null
        // fails here and nothing is sent.
        this.eventId = event.getEventID();
        // A fresh Callback is made per request; being an inner class, it reaches this object's
        // listener through FilterConditionRequest.this.
        Callback callback = new Callback();
        GetFilterConditionConverter converter = new GetFilterConditionConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
    }

    private void onResponse(FilterConditionEvent event, FilterConditionResp resp) {
        if (listener != null) {
            listener.onSuccess(event, resp);
        }
    }

    private void onError(FilterConditionEvent event, int errcode, String errMsg) {
        if (listener != null) {
            listener.onFailure(event, errcode, errMsg);
        }
    }
    /**
     * Two kinds of failure share the int code slot of onFailure: status codes from the accessor
     * layer, described by StatusText, and result codes read from the server reply.
     */
    private class Callback extends ResponseDispatcher<FilterConditionEvent, FilterConditionResp> {

        @Override
        protected void onError(FilterConditionEvent filterConditionEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            FilterConditionRequest.this.onError(filterConditionEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(FilterConditionEvent filterConditionEvent, FilterConditionResp filterConditionResp) {
            // A reply that parsed can still be a business failure; its own result code and message
            // are forwarded unchanged rather than a StatusText description.
            if (filterConditionResp.isResponseSuccess()) {
                onResponse(filterConditionEvent, filterConditionResp);
            } else {
                FilterConditionRequest.this.onError(filterConditionEvent, filterConditionResp.getResultCode(), filterConditionResp.getResultMessage());
            }
        }
    }
}
