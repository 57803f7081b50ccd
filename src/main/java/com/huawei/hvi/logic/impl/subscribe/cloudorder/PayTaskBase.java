/*
 * Retryable task that is itself a PayCallback. It forwards each success or error to the
 * PayCallback given at construction and does nothing when that callback is null; subclasses report
 * their results through onSuccess and onError.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.logic.impl.subscribe.task.RetryTask;

public abstract class PayTaskBase extends RetryTask implements PayCallback {
    private PayCallback payCallback;

    public PayTaskBase(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onSuccess() {
        if (payCallback != null) {
            payCallback.onSuccess();
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (payCallback != null) {
            payCallback.onError(errCode, errMsg);
        }
    }
}
