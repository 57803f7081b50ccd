package com.huawei.hvi.logic.api.subscribe.callback;

/**
 * Reports a message string on success, or an error code and message on failure.
 */
public interface MessageCallback {

    /**
     * 加载成功回调
     *
     * @param message 消息
     */
    void onSuccess(String message);

    /**
     * 失败回调
     *
     * @param errCode 错误代码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);
}
