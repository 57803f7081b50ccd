package com.huawei.hvi.logic.api.pay.callback;

/**
 * 支付回调接口
 */
public interface PayCallback {
    /**
     * 成功回调
     */
    void onSuccess();

    /**
     * 失败回调
     *
     * @param ret     回调状态
     * @param message 回调消息
     */
    void onError(int ret, String message);
}
