/*
 * Stand-in for the HUAWEI Pay request result (the pay service is not available here).
 */
package com.huawei.hms.support.api.pay;

import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

public class PayResult extends Result {
    public PayResult(Status status) {
        super(status);
    }
}
