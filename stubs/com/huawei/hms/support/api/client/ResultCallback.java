/*
 * Stand-in for the HMS result callback (HUAWEI Mobile Services are not available here).
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
