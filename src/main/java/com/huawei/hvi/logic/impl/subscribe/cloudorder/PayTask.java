/*
 * Base for order payment tasks. doExecute checks that the AddOrderResp and its order both exist
 * and reports error code 1 through onError if either is missing. Only after both checks pass does
 * it hand the response to the subclass's doPay.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

public abstract class PayTask extends PayTaskBase {
    /**
     * The order creation response given at construction; it may be null, and doExecute rejects
     * that case.
     */
    private AddOrderResp resp;

    public PayTask(AddOrderResp resp, PayCallback callback) {
        super(callback);
        this.resp = resp;
    }

    @Override
    protected void doExecute() {
        if (resp == null) {
            HviLogger.warn(getLogTag(), "resp is null!");
            onError(1, "invalid pay resp.");
            return;
        }

        if (resp.getOrder() == null) {
            HviLogger.warn(getLogTag(), "resp order in serverPayReq is null!");
            onError(1, "invalid pay order in serverPayReq.");
            return;
        }

        doPay(resp);
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_BaseCloudOrderPayTask";
    }

    protected abstract void doPay(AddOrderResp resp);
}
