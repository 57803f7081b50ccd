/*
 * Chains two queries for an auto-renewal order. First AutoRenewalInfoQueryTask runs for the
 * package; once it loads, QueryVipOrderStatusTask runs for the product, and this task is the
 * callback given to both. A failure of the first query is retried through scheduleRetry, and the
 * last error is reported only when retrying ends in onRetryStopped. Results arriving through
 * onSuccess and onFailure2 are forwarded to the caller's callback at once, without retry.
 */
package com.huawei.hvi.logic.impl.subscribe.query;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;
import com.huawei.hvi.logic.api.subscribe.bean.OrderRequest;
import com.huawei.hvi.logic.api.subscribe.callback.AutoRenewalCallback;
import com.huawei.hvi.logic.api.subscribe.callback.RetryStringCallback;
import com.huawei.hvi.logic.api.subscribe.listener.RefreshListener;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;

public class AutoRenewalStatusQueryTask extends RetryTask implements AutoRenewalCallback, RetryStringCallback {
    private String productId;

    private String packageId;

    private OrderRequest orderInfo;

    private RetryStringCallback callback;

    private RefreshListener contractTask;

    private RefreshListener renewalTask;

    /**
     * Holds the most recent failure and is written before any report, so notifyFailure and
     * onRetryStopped send the same values.
     */
    private int errorCode;

    private String errorMessage;

    public AutoRenewalStatusQueryTask(String productId, String packageId, OrderRequest orderInfo,
        RetryStringCallback callback) {
        this.productId = productId;
        this.packageId = packageId;
        this.callback = callback;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        HviLogger.warn(getLogTag(), "onQueryOrderFailed errCode: " + errorCode + "; errMsg: " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        notifyFailure();
    }

    @Override
    public void onSuccess(String endTime) {
        if (callback != null) {
            callback.onSuccess(endTime);
        }
    }

    private void fail(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        scheduleRetry();
    }

    private void notifyFailure() {
        if (callback != null) {
            callback.onFailure2(errorCode, errorMessage);
        }
    }

    @Override
    protected void doExecute() {
        // A new child task is created on each execution, so every retry runs a fresh contract
        // query.
        contractTask = new AutoRenewalInfoQueryTask(packageId, this);
        contractTask.refresh();
    }

    @Override
    protected void onRetryStopped() {
        notifyFailure();
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_QueryAutoRenewalOrderStatusTask";
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        HviLogger.warn(getLogTag(),
            "onQueryAutoRenewalFailed errCode: " + errorCode + "; errMsg: " + errorMessage);
        fail(errorCode, errorMessage);
    }

    @Override
    public void onAutoRenewalLoaded(AutoRenewalInfo info) {
        HviLogger.info(getLogTag(), "onQueryAutoRenewalSuccess");
        if (isCanceled()) {
            HviLogger.info(getLogTag(), "onQueryAutoRenewalSuccess, user canceled.");
            // Cancellation is reported as failure code -1 with a fixed message, and the second
            // query is never started.
            this.errorCode = -1;
            this.errorMessage = "user canceled.";
            notifyFailure();
        } else {
            renewalTask = new QueryVipOrderStatusTask(productId, packageId, orderInfo, this);
            renewalTask.refresh();
        }
    }
}
