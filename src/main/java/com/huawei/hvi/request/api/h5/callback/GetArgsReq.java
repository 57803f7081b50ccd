/*
 * Runs one GetArgsEvent request and reports the result through a ResultCallback. request() pairs a
 * fresh listener and GetArgsConverter, then hands them to a PooledAccessor wrapping an
 * HttpCacheAccessor. The listener sends transport errors, and responses whose isResponseSuccess()
 * is false, to onError; all other responses go to onCompleted. Both paths log first and then
 * forward to the callback only when it is non-null.
 */
package com.huawei.hvi.request.api.h5.callback;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.h5.convert.GetArgsConverter;
import com.huawei.hvi.request.api.h5.event.GetArgsEvent;
import com.huawei.hvi.request.api.h5.resp.GetArgsResp;

/**
 * 获取h5拼接参数功能请求类
 */
public class GetArgsReq {
    private static final String LOG_TAG = "GetArgsReq";

    /**
     * Copied from the event at the start of every request() call, so a reused instance keeps the
     * id of its latest request.
     */
    private String eventId;
    private ResultCallback<GetArgsResp> callback;

    /**
     * GetArgsReq
     *
     * @param callback
     *            回调
     */
    public GetArgsReq(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * 请求
     *
     * @param event
     *            事件
     * @return void
     */
    public void request(GetArgsEvent event) {
        eventId = event.getEventID();
        GetArgsListener listener = new GetArgsListener();
        GetArgsConverter converter = new GetArgsConverter();
        // The accessor performs the HTTP call and reports back to the listener; the converter
        // builds the request and decodes the reply.
        new PooledAccessor<>(event, new HttpCacheAccessor<>(converter), listener).execute();
    }

    private class GetArgsListener extends ResponseDispatcher<GetArgsEvent, GetArgsResp> {
        @Override
        protected void onError(GetArgsEvent event, int errorCode) {
            // Transport-level failures carry only a numeric code, which is turned into a string;
            // the message is passed as null.
            GetArgsReq.this.onError(String.valueOf(errorCode), null);
        }

        @Override
        public void onSuccess(GetArgsEvent event, GetArgsResp response) {
            // An HTTP success can still be a server-side failure, in which case the response's
            // retCode and retDesc become the error code and message.
            if (response.isResponseSuccess()) {
                onCompleted(event, response);
            } else {
                GetArgsReq.this.onError(response.getRetCode(), response.getRetDesc());
            }
        }
    }

    private void onCompleted(GetArgsEvent event, GetArgsResp response) {
        HviLogger.info(LOG_TAG, "doCompletedWithResponse");
        // A null callback is allowed; the result is then only logged.
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    private void onError(String result, String errMsg) {
        HviLogger.error(LOG_TAG, "doErrWithResponse errorCode: " + result);
        if (null != callback) {
            callback.onError(result, errMsg);
        }
    }

}
