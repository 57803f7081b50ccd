package com.huawei.hvi.logic.api.login.callback;

/**
 * 获取vuid信息callback
 */
public interface VuidCallback {
    /**
     * 回调vuid
     *
     * @param vuid vuid
     */
    void onSuccess(String vuid);

    /**
     * 失败回调接口
     *
     * @param ret 回调状态
     * @param message 错误消息
     */
    void onError(int ret, String message);

}
