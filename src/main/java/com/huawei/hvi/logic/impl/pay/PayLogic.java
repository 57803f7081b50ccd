/*
 * Entry point for one-time payments and withholding subscriptions: each call builds a new task,
 * which registers its result handler and launches the matching activity, and results later reach
 * the PayCallback on the main thread.
 */
package com.huawei.hvi.logic.impl.pay;

import com.huawei.hvi.logic.api.pay.IPayLogic;
import com.huawei.hvi.logic.api.pay.bean.PayParam;
import com.huawei.hvi.logic.api.pay.bean.WithholdParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.logic.framework.base.BaseLogic;

/**
 * IAP订购或包月SDK实现类
 */
public final class PayLogic
    extends BaseLogic
    implements IPayLogic
{
    @Override
    public void pay(PayParam payParam, final PayCallback callback)
    {
        new PayTask(payParam, callback).start();
    }

    @Override
    public void subscribe(WithholdParam withholdParam, PayCallback callback)
    {
        new SubscribeTask(withholdParam, callback).start();
    }
}
