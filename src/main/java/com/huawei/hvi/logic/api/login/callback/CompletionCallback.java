package com.huawei.hvi.logic.api.login.callback;

/**
 * 完成callback
 */
public interface CompletionCallback {

    /**
     * 完成回调
     */
    void onComplete();

}
