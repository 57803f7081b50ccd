/*
 * Stand-in for an HMS call result (HUAWEI Mobile Services are not available here).
 */
package com.huawei.hms.support.api.client;

public class Result {
    private final Status status;

    public Result(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
