/*
 * Looks up one order by id in the cloud service and hands it to an OrderInfoCallback only when its
 * status is 3. doExecute sends a QueryOrderCloudEvent through QueryOrderCloudReq with this task as
 * listener. A transport error and an order with any other status both go through failWith, which
 * records the code and calls scheduleRetry. The callback hears of failure only in onRetryStopped,
 * and then with the last recorded code.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.callback.OrderInfoCallback;
import com.huawei.hvi.logic.impl.subscribe.error.ErrorMessages;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.event.QueryOrderCloudEvent;
import com.huawei.hvi.request.api.cloudservice.request.QueryOrderCloudReq;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;
import com.huawei.hvi.request.api.cloudservice.resp.QueryOrderCloudResp;

public class CloudOrderQueryTask extends RetryTask implements ResponseListener {
    private OrderInfoCallback callback;

    private String orderId;

    private QueryOrderCloudReq request;

    /**
     * Code from the latest failed attempt; each new failure overwrites it.
     */
    private int errorCode;

    @Override
    public void onFailure(HttpEvent event, int errCode, String errorMessage) {
        handleError((QueryOrderCloudEvent) event, errCode, errorMessage);
    }

    @Override
    public void onSuccess(HttpEvent event, HttpResponse resp) {
        handleResponse((QueryOrderCloudEvent) event, (QueryOrderCloudResp) resp);
    }

    public CloudOrderQueryTask(String orderId, OrderInfoCallback callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void doExecute() {
        QueryOrderCloudEvent event = new QueryOrderCloudEvent();
        event.setOrderId(orderId);
        request = new QueryOrderCloudReq(this);
        request.request(event);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudQueryOrderTask";
    }

    public void handleError(QueryOrderCloudEvent event, int errCode, String errorMessage) {
        // The server's errorMessage is dropped; the final report rebuilds a message from the code
        // alone.
        HviLogger.warn(getLogTag(), "onError errCode: " + errCode);
        failWith(errCode);
    }

    public void handleResponse(QueryOrderCloudEvent event, QueryOrderCloudResp resp) {
        AddOrderResp.Order order = resp.getOrder();
        // only status 3 counts as a successful cloud order
        if (null != order && 3 == order.getStatus().intValue()) {
            HviLogger.info(getLogTag(), "onComplete, query order in cloud success.");
            if (callback != null) {
                callback.onOrderLoaded(order);
            }
        } else {
            HviLogger.warn(getLogTag(), "onComplete, query order in cloud failed, status no match.");
            // A missing order or a mismatched status is retried with the response's own result
            // code, since this path has no transport error code.
            failWith(resp.getResultCode());
        }
    }

    @Override
    protected void onRetryStopped() {
        if (callback != null) {
            // Only the last attempt's code is reported; codes from earlier attempts are lost.
            callback.onFailure(errorCode, ErrorMessages.getErrorMessage(errorCode));
        }
    }

    private void failWith(int errorCode) {
        this.errorCode = errorCode;
        scheduleRetry();
    }
}
