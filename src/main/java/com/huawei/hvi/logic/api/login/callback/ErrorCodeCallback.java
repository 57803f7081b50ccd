package com.huawei.hvi.logic.api.login.callback;

/**
 * 错误码callback
 */
public interface ErrorCodeCallback {

    /**
     * code结果回调
     *
     * @param code 错误码
     */
    void onCode(int code);

}
