/*
 * Sends an order list query and passes the result to a listener. request forces a fixed order
 * status on the event, then builds a QueryOrderListConverter inside HttpCacheAccessor and runs it
 * through PooledAccessor with a QueryOrderListCallback. The callback sends successful replies to
 * onSuccess and failed ones to onError, and both forward to the listener when it exists. A
 * transport error code is described with StatusText, while a failed reply keeps the server's code
 * and message.
 */
package com.huawei.hvi.request.api.cloudservice.request;

import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.converter.QueryOrderListConverter;
import com.huawei.hvi.request.api.cloudservice.event.QueryOrderListEvent;
import com.huawei.hvi.request.api.cloudservice.resp.QueryOrderListResp;

/**
 * 订单列表查询
 *
 */
public class QueryOrderListReq {
    /**
     * When null, results are logged and dropped.
     */
    private ResponseListener<QueryOrderListEvent, QueryOrderListResp> listener;
    private String eventId;

    /**
     * 构造函数，内部维护结果监听器
     *
     * @param listener 结果监听器
     */
    public QueryOrderListReq(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 发送请求，结果通过监听器返回
     *
     * @param request 执行请求包装
     */
    public void request(QueryOrderListEvent request) {
        // A null event is ignored after a warning; no callback follows.
        if (request == null) {
            HviLogger.warn("QueryOrderListReq", "QueryOrderListEvent is null.");
            return;
        }

        eventId = request.getEventID();
        // The order status is overwritten to 3 on every request, so any value the caller set is
        // replaced before the body is built.
        request.setOrderStatus(3);
        ResponseDispatcher<QueryOrderListEvent, QueryOrderListResp> callback = new QueryOrderListCallback();
        QueryOrderListConverter converter = new QueryOrderListConverter();
        // The event is handed to PooledAccessor only after its status is set, so the converter
        // sees the forced value.
        PooledAccessor<QueryOrderListEvent, QueryOrderListResp> accessor =
                new PooledAccessor<>(request, new HttpCacheAccessor<>(converter), callback);
        accessor.execute();
    }


    /**
     * With no listener, the error code is logged and the method returns without further action.
     */
    private void onError(QueryOrderListEvent request, int errorCode, String resultDesc) {
        if (listener == null) {
            HviLogger.error("QueryOrderListReq",
                    "doErrWithResponse:" + "errorCode " + errorCode);
            return;
        }
        listener.onFailure(request, errorCode, resultDesc);
    }

    /**
     * A null listener leaves only an error log.
     */
    private void onSuccess(QueryOrderListEvent request, QueryOrderListResp result) {
        if (listener == null) {
            HviLogger.error("QueryOrderListReq", "doCompletedWithResponse, mListener is null.");
        } else {
            listener.onSuccess(request, result);
        }
    }

    private class QueryOrderListCallback extends ResponseDispatcher<QueryOrderListEvent, QueryOrderListResp> {
        @Override
        protected void onError(QueryOrderListEvent req, int errorCode) {
            // The transport layer gives just a code, so StatusText provides the description passed
            // on.
            QueryOrderListReq.this.onError(req, errorCode, StatusText.describeStatus(errorCode));
        }

        /**
         * 返回成功
         */
        @Override
        public void onSuccess(QueryOrderListEvent request, QueryOrderListResp response) {
            // A reply that reports failure is routed to onError with the server's result code and
            // message.
            if (response.isResponseSuccess()) {
                QueryOrderListReq.this.onSuccess(request, response);
            } else {
                QueryOrderListReq.this.onError(request, response.getResultCode(), response.getResultMessage());
            }
        }
    }
}
