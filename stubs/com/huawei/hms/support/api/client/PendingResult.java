/*
 * Stand-in for an HMS pending result (HUAWEI Mobile Services are not available here): the result
 * is known at once and handed to the callback when it is set.
 */
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
