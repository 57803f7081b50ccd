/*
 * Stand-in for the HUAWEI ID account SDK's error result (the SDK is not available here).
 */
package com.huawei.hwid.core.helper.handler;

public class ErrorStatus {
    private final int errorCode;

    private final String errorReason;

    public ErrorStatus(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
