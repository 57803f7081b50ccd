package com.huawei.hvi.logic.api.login.callback;

/**
 * 获取用户信息callback
 */
public interface BeInfoCallback {
    /**
     * 成功回调接口
     */
    void onSuccess();

    /**
     * 失败回调接口
     *
     * @param ret 回调状态
     * @param message 错误消息
     */
    void onError(int ret, String message);

}
