/*
 * Runs a voucher activation for a VipProductInfo through the parent's runTask. The task passes
 * itself as the activation's callback, so it must implement the OrderCallback type that
 * ActivateVoucherTask takes.
 */
package com.huawei.hvi.logic.impl.subscribe.cloudorder;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.subscribe.bean.VipProductInfo;
import com.huawei.hvi.logic.api.subscribe.callback.OrderCallback;

public class CloudActivateProductTask extends OrderAggregateProductTask {
    public CloudActivateProductTask(VipProductInfo vipInfo, OrderCallback callback) {
        super(vipInfo, callback);
    }

    @Override
    protected void doExecute() {
        // With no callback, nothing is started, because there would be nowhere to report the
        // result.
        if (callback == null) {
            HviLogger.warn(getLogTag(), "callback is null.");
            return;
        }

        runTask(new ActivateVoucherTask((VipProductInfo) orderParam, this));
    }

    @Override
    protected String getLogTag() {
        return "VIP_TAG_CloudActivateProductTask";
    }
}
