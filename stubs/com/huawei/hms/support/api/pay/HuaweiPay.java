/*
 * Stand-in for HUAWEI Pay (billing is not available here). Every payment and withholding plan
 * answers unpaid: the request fails with a non-zero status, and a pay result read from an intent
 * is a cancelled one.
 */
package com.huawei.hms.support.api.pay;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;

public final class HuaweiPay {
    public static final Api<Void> PAY_API = new Api<>("HuaweiPay.API");

    /**
     * Status code of every pay request here: not paid.
     */
    public static final int STATUS_UNPAID = 30000;

    private HuaweiPay() {
    }

    public static final class HuaweiPayApi {
        private HuaweiPayApi() {
        }

        public static PendingResult<PayResult> pay(HuaweiApiClient client, PayReq request) {
            return unpaid();
        }

        public static PendingResult<PayResult> addWithholdingPlan(HuaweiApiClient client, WithholdRequest request) {
            return unpaid();
        }

        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return new PayResultInfo(STATUS_UNPAID, "unpaid");
        }

        private static PendingResult<PayResult> unpaid() {
            return new PendingResult<>(new PayResult(new Status(STATUS_UNPAID, "unpaid")));
        }
    }
}
