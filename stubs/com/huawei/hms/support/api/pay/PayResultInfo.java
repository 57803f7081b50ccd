/*
 * Stand-in for the HUAWEI Pay result info (the pay service is not available here).
 */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    private final int returnCode;

    private final String errMsg;

    public PayResultInfo(int returnCode, String errMsg) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
