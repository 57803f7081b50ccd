package com.huawei.hvi.logic.api.terms.callback;

/**
 * Result callback for ITermsLogic.getAccessToken; failure carries only an int code.
 */
public interface AccessTokenCallback {
    /**
     * 获取accessToken成功回调
     *
     * @param accessToken accessToken
     */
    void onSuccess(String accessToken);

    /**
     * 获取accessToken失败回调
     *
     * @param errorCode 错误码
     */
    void onFailure(int errorCode);
}
