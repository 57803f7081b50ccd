package com.huawei.hvi.logic.api.account.callback;

/**
 * 查询用户信息回调类< br>
 *
 */
public interface AccountCallback {

    /**
     * 查询成功回调
     *
     * @param accountInfo accountInfo
     */
    void onSuccess(String accountInfo);

    /**
     * 查询失败回调
     *
     * @param accountInfo accountInfo
     */
    void onFailure(String accountInfo);
}
