/*
 * Base for order status queries: it first confirms the order in the cloud through
 * CloudOrderQueryTask, then may run a follow-up task chosen by the subclass in createCloudTask.
 * This task is the OrderInfoCallback of the order query and the RetryStringCallback that
 * subclasses hand to their follow-up task. Order-query outcomes go to callback or listener,
 * whichever the constructor set. Follow-up results arrive through onSuccess and onFailure2 and
 * reach only callback.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.callback.OrderInfoCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.callback.TvodRightCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

public abstract class OrderStatusQueryTask extends RetryTask implements OrderInfoCallback, RetryStringCallback {
    protected RetryStringCallback callback;
    protected String orderId;
    /**
     * Set only by the second constructor, which leaves callback null; the first constructor leaves
     * this null.
     */
    protected TvodRightCallback listener;
    protected OrderRequest orderInfo;
    protected RefreshListener currentTask;
    /**
     * Stays null unless the order is a cloud order and createCloudTask returns a task.
     */
    protected RefreshListener cloudTask = null;

    public OrderStatusQueryTask(String orderId, OrderRequest orderRequest, RetryStringCallback callback) {
        this.orderId = orderId;
        this.callback = callback;
        orderInfo = orderRequest;
    }

    public OrderStatusQueryTask(String orderId, OrderRequest orderRequest, TvodRightCallback listener) {
        this.orderId = orderId;
        orderInfo = orderRequest;
        this.listener = listener;
    }

    @Override
    public void onFailure2(int errorCode, String message) {
        HviLogger.info(getLogTag(), "onQueryOrderFailed");
        if (callback != null) {
            callback.onFailure2(errorCode, message);
        }
    }

    @Override
    public void onSuccess(String endTime) {
        HviLogger.info(getLogTag(), "onQueryOrderSuccess");
        if (callback != null) {
            callback.onSuccess(endTime);
        }
    }

    @Override
    protected void doExecute() {
        currentTask = new CloudOrderQueryTask(orderId, this);
        currentTask.refresh();
    }

    /**
     * Returning null means no follow-up query, which onOrderLoaded reports as success.
     */
    protected abstract RefreshListener createCloudTask();

    @Override
    public void onFailure(int errorCode, String message) {
        HviLogger.info(getLogTag(), "onQueryCloudOrderFailed");
        if (callback != null) {
            callback.onFailure2(errorCode, message);
        }
        if (listener != null) {
            listener.onFailure3(errorCode, message);
        }
    }

    @Override
    public void onOrderLoaded(AddOrderResp.Order order) {
        HviLogger.info(getLogTag(), "onQueryCloudOrderSuccess");
        // Cancellation is reported to both receivers as code -1 with a fixed message, and no
        // follow-up starts.
        if (isCanceled()) {
            HviLogger.info(getLogTag(), "onQueryOrderSuccess, user canceled.");
            if (callback != null) {
                callback.onFailure2(-1, "user canceled.");
            }

            if (listener != null) {
                listener.onFailure3(-1, "user canceled.");
            }
        } else {
            HviLogger.info(getLogTag(), "onQueryOrderSuccess, this is cloud query order.");
            // orderInfo must be non-null on this path.
            if (orderInfo.isCloudOrder()) {
                cloudTask = createCloudTask();
            }

            if (null == cloudTask) {
                if (callback != null) {
                    // Success without a follow-up carries an empty end time to callback and null
                    // to listener.
                    callback.onSuccess("");
                }
                if (listener != null) {
                    listener.onSuccess(null);
                }
            } else {
                cloudTask.refresh();
            }
        }
    }
}
