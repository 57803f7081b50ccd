package com.huawei.hvi.logic.api.login.callback;

/**
 * 检查online状态callback
 */
public interface OnlineCallback {

    /**
     * online结果回调
     *
     * @param online true/false
     */
    void onResult(boolean online);
}
