/*
 * Sends an order status query and relays the outcome to a listener. request builds a
 * QueryOrderCloudConverter, wraps it in HttpCacheAccessor and hands it, with the event and a
 * QueryOrderCloudCallback, to PooledAccessor for execution. The callback decides between success
 * and failure and calls the outer onSuccess or onError, which forward to the listener. Transport
 * errors get descriptive text from StatusText; replies that report failure keep the server's code
 * and message.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.QueryOrderCloudConverter;
import com.huawei.hvi.request.api.cloudservice.event.QueryOrderCloudEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryOrderCloudResp;

/**
 * 订单查询请求
 *
 */
public class QueryOrderCloudReq {
    /**
     * When null, outcomes are logged and discarded instead of delivered.
     */
    private ResponseListener<QueryOrderCloudEvent, QueryOrderCloudResp> listener;
    private String eventId;

    /**
     * 构造函数，内部维护结果监听器
     *
     * @param listener 结果监听器
     */
    public QueryOrderCloudReq(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 发送请求，结果通过监听器返回
     *
     * @param queryOrderCloudReq 查询订单请求包装
     */
    public void request(QueryOrderCloudEvent queryOrderCloudReq) {
        // A null event returns early with a warning and no callback.
        if (queryOrderCloudReq == null) {
            HviLogger.warn("QueryOrderCloudReq", "QueryOrderCloudEvent is null.");
            return;
        }

        eventId = queryOrderCloudReq.getEventID();
        ResponseDispatcher<QueryOrderCloudEvent, QueryOrderCloudResp> callback = new QueryOrderCloudCallback();
        QueryOrderCloudConverter converter = new QueryOrderCloudConverter();
        // Fresh dispatcher and converter objects per call mean no per-request state is shared
        // between calls on this instance.
        PooledAccessor<QueryOrderCloudEvent, QueryOrderCloudResp> accessor =
                new PooledAccessor<>(queryOrderCloudReq, new HttpCacheAccessor<>(converter), callback);
        accessor.execute();
    }

    /**
     * A null listener means the result is only logged as an error.
     */
    private void onSuccess(QueryOrderCloudEvent request, QueryOrderCloudResp result) {
        if (listener == null) {
            HviLogger.error("QueryOrderCloudReq", "doCompletedWithResponse， mListner is null.");
        } else {
            listener.onSuccess(request, result);
        }
    }

    /**
     * Both transport failures and unsuccessful replies end here before reaching
     * listener.onFailure.
     */
    private void onError(QueryOrderCloudEvent request, int errorCode, String resultDesc) {
        if (listener == null) {
            HviLogger.error("QueryOrderCloudReq", "doErrWithResponse:" + "errorCode " + errorCode);
        } else {
            listener.onFailure(request, errorCode, resultDesc);
        }
    }

    private class QueryOrderCloudCallback extends ResponseDispatcher<QueryOrderCloudEvent, QueryOrderCloudResp> {
        @Override
        protected void onError(QueryOrderCloudEvent req, int errorCode) {
            // Only a numeric code comes from the transport layer, so StatusText supplies the
            // description passed to the listener.
            QueryOrderCloudReq.this.onError(req, errorCode, StatusText.describeStatus(errorCode));
        }

        @Override
        public void onSuccess(QueryOrderCloudEvent request, QueryOrderCloudResp result) {
            // A reply with isResponseSuccess false is reported as a failure, carrying the server's
            // result code and message.
            if (result.isResponseSuccess()) {
                QueryOrderCloudReq.this.onSuccess(request, result);
            } else {
                QueryOrderCloudReq.this.onError(request, result.getResultCode(), result.getResultMessage());
            }
        }
    }
}
