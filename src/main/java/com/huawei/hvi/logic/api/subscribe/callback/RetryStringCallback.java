package com.huawei.hvi.logic.api.subscribe.callback;

/**
 * Its failure method is onFailure2, so implementing another callback's onFailure does not satisfy
 * it.
 */
public interface RetryStringCallback {
    /**
     * 成功
     *
     * @param result 返回结果
     */
    void onSuccess(String result);

    /**
     * 回调失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure2(int errCode, String errMsg);
}
