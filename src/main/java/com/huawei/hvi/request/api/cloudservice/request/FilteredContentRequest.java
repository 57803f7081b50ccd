/*
 * Requests filtered content from the cloud service and reports it to a listener given at
 * construction, returning the event's ID to the caller. requestFilteredContent places the event,
 * an HttpCacheAccessor around GetFilteredContentConverter and a new Callback into a PooledAccessor
 * and executes it. Callback sends accessor errors to onError with a StatusText description, and
 * replies with isResponseSuccess false to onError with the server's code and message. Successful
 * replies go to onResponse. Both outer handlers call the listener only when it is non-null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetFilteredContentConverter;
import com.huawei.hvi.request.api.cloudservice.event.FilteredContentEvent;
import com.huawei.hvi.request.api.cloudservice.resp.FilteredContentResp;

/**
 * 获取过滤后的内容
 */
public class FilteredContentRequest {

    /**
     * ID of the latest request, overwritten on every call and returned by requestFilteredContent.
     */
    private String eventId;
    private ResponseListener<FilteredContentEvent, FilteredContentResp> listener;

    /**
     * 构造函数
     *
     * @param listener 结果回调
     */
    public FilteredContentRequest(ResponseListener<FilteredContentEvent, FilteredContentResp> listener) {
        // May be null; results are then discarded in onResponse and onError.
        this.listener = listener;
    }

    /**
     * 获取过滤后的内容
     *
     * @param event FilteredContentEvent
     * @return eventId
     */
    public String requestFilteredContent(FilteredContentEvent event) {
        HviLogger.info("GetFilteredContentReq", "requestFilteredContent start.");
        // Taken before execute, so a null event throws here and no request is started.
        this.eventId = event.getEventID();
        Callback callback = new Callback();
        GetFilteredContentConverter converter = new GetFilteredContentConverter();
        PooledAccessor accessor = new PooledAccessor<>(event, new HttpCacheAccessor(converter), callback);
        accessor.execute();
        // The value returned is the event's own ID captured above.
        return eventId;
    }

    private void onResponse(FilteredContentEvent event, FilteredContentResp resp) {
        if (listener != null) {
            listener.onSuccess(event, resp);
        }
    }

    private void onError(FilteredContentEvent event, int errcode, String errMsg) {
        if (listener != null) {
            listener.onFailure(event, errcode, errMsg);
        }
    }
    private class Callback extends ResponseDispatcher<FilteredContentEvent, FilteredContentResp> {

        /**
         * reason comes from the accessor layer and is turned into text with StatusText before
         * reaching the listener.
         */
        @Override
        protected void onError(FilteredContentEvent filteredContentEvent, int reason) {
            String errMsg = StatusText.describeStatus(reason);
            FilteredContentRequest.this.onError(filteredContentEvent, reason, errMsg);
        }

        @Override
        public void onSuccess(FilteredContentEvent filteredContentEvent, FilteredContentResp filteredContentResp) {
            // Only replies that report success reach onSuccess of the listener; others become
            // failures carrying the server's result code and message.
            if (filteredContentResp.isResponseSuccess()) {
                onResponse(filteredContentEvent, filteredContentResp);
            } else {
                FilteredContentRequest.this.onError(filteredContentEvent, filteredContentResp.getResultCode(), filteredContentResp.getResultMessage());
            }
        }
    }
}
