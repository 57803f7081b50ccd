package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.logic.api.subscribe.bean.AutoRenewalInfo;

/**
 * Delivers an AutoRenewalInfo on success; copy() gives an independent snapshot of it.
 */
public interface AutoRenewalCallback {
    /**
     * 成功
     *
     * @param result 信息
     */
    void onAutoRenewalLoaded(AutoRenewalInfo result);

    /**
     * 失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);
}
