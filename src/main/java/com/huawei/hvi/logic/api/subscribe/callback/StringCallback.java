package com.huawei.hvi.logic.api.subscribe.callback;

/**
 * Has no failure method, so only success is reported through this interface.
 */
public interface StringCallback {
    /**
     * 加载成功回调
     * @param result 返回结果
     */
    void onSuccess(String result);
}
