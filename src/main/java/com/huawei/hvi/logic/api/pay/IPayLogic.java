package com.huawei.hvi.logic.api.pay;

import com.huawei.hvi.logic.api.pay.bean.PayParam;
import com.huawei.hvi.logic.api.pay.bean.WithholdParam;
import com.huawei.hvi.logic.api.pay.callback.PayCallback;
import com.huawei.hvi.logic.framework.base.Logic;

/**
 * 支付相关接口
 */
public interface IPayLogic extends Logic {
    /**
     * 支付
     *
     * @param param    支付参数
     * @param callback 回调
     */
    public void pay(PayParam param, PayCallback callback);

    /**
     * 订阅
     *
     * @param param    自动续费参数
     * @param callback 回调
     */
    public void subscribe(WithholdParam param, PayCallback callback);
}
