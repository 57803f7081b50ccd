/*
 * Binds the one-time payment flow to HwPayActivity, so start launches that activity with the
 * PayParam; log lines use the tag PayImpl.
 */
package com.huawei.hvi.logic.impl.pay;

import com.huawei.hvi.logic.api.pay.bean.PayParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;

/**
 * pay task
 */

public class PayTask
    extends BasePayTask<PayParam>
{
    public PayTask(PayParam param, PayCallback callback)
    {
        super(param, callback);
    }

    @Override
    protected String getLogTag()
    {
        return "PayImpl";
    }

    @Override
    protected Class<? extends HwPayBaseActivity> getActivityClass()
    {
        return HwPayActivity.class;
    }
}
