package com.huawei.hvi.logic.api.account.callback;

import com.huawei.hvi.logic.api.account.intent.ActionIntentBuilder;

/**
 * 实名信息及实名认证Intent的结果回调
 */
public interface RealNameCallback {
    /**
     * 结果
     *
     * @param actionIntentBuilder 结果码及可能的Intent
     */
    void onResult(ActionIntentBuilder actionIntentBuilder);
}
