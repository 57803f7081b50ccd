/*
 * Fetches album data with caching enabled and forwards the outcome to a listener. execute first
 * marks the event as needing cache. It then runs the event through a PooledAccessor built from an
 * HttpCacheAccessor over a GetAlbumConverter and the inner ResponseCallback. The callback sends
 * transport errors and unsuccessful responses to handleError and successful ones to
 * handleResponse; both log first and call the listener only when it is non-null.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.GetAlbumConverter;
import com.huawei.hvi.request.api.cloudservice.event.GetAlbumEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetAlbumResp;

/**
 * 获取专辑请求
 */
public class GetAlbumReq {

    /**
     * Overwritten by every execute call.
     */
    private String eventId;

    private ResponseListener<GetAlbumEvent, GetAlbumResp> listener;

    public GetAlbumReq(ResponseListener<GetAlbumEvent, GetAlbumResp> listener) {
        this.listener = listener;
    }

    /**
     * Precondition: the event must not be null, since setNeedCache is called on it before anything
     * else.
     */
    public void execute(GetAlbumEvent event) {
        // Turns the cache flag on for every album request, whatever the caller set, before the
        // accessor sees the event.
        event.setNeedCache(true);
        eventId = event.getEventID();
        ResponseCallback responseCallback = new ResponseCallback();
        GetAlbumConverter converter = new GetAlbumConverter();
        HttpCacheAccessor<GetAlbumEvent, GetAlbumResp> cacheAccessor =
                new HttpCacheAccessor<>(converter);
        new PooledAccessor<>(event, cacheAccessor, responseCallback).execute();
    }

    private void handleResponse(GetAlbumEvent event, GetAlbumResp response) {
        // Logged whether or not a listener is registered.
        HviLogger.info("GetAlbumReq", "doCompletedWithResponse");
        if (listener != null) {
            listener.onSuccess(event, response);
        }
    }

    private void handleError(GetAlbumEvent event, int errorCode, String errorInfo) {
        // The error code is logged before the listener check, so failures show in the log even
        // with no listener.
        HviLogger.error("GetAlbumReq", "doErrWithResponse errorCode: " + errorCode);
        if (listener != null) {
            listener.onFailure(event, errorCode, errorInfo);
        }
    }

    private class ResponseCallback extends ResponseDispatcher<GetAlbumEvent, GetAlbumResp> {
        @Override
        protected void onError(GetAlbumEvent event, int errorCode) {
            handleError(event, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(GetAlbumEvent event, GetAlbumResp response) {
            // Server-reported failures reuse the response's own code and message.
            if (response.isResponseSuccess()) {
                handleResponse(event, response);
            } else {
                handleError(event, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
