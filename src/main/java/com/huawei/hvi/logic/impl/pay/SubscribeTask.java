/*
 * Binds the withholding subscription flow to HwSubscribeActivity, so start launches that activity
 * with the WithholdParam; its log lines use the tag SubscribeImpl.
 */
package com.huawei.hvi.logic.impl.pay;

import com.huawei.hvi.logic.api.pay.bean.WithholdParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;

/**
 * subscribe task
 */

public class SubscribeTask
    extends BasePayTask<WithholdParam>
{
    public SubscribeTask(WithholdParam param, PayCallback callback)
    {
        super(param, callback);
    }

    @Override
    protected String getLogTag()
    {
        return "SubscribeImpl";
    }

    @Override
    protected Class<? extends HwPayBaseActivity> getActivityClass()
    {
        return HwSubscribeActivity.class;
    }
}
