package com.huawei.hvi.logic.api.subscribe.callback;

/**
 * 取消自动续费的结果回调
 */
public interface CancelRenewalCallback {
    void onSuccess();

    /**
     * 失败
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onFailure(int errCode, String errMsg);
}
