package com.huawei.hvi.logic.api.account;

/**
 * 帐号配置：保存的帐号资料
 */
public interface AccountConfig extends AccountInfoCallback {
    /**
     * 头像地址
     *
     * @return 头像地址
     */
    default String getHeadPicUrl() {
        return getUserId();
    }

    /**
     * 昵称
     *
     * @return 昵称
     */
    default String getNickName() {
        return getAccountName();
    }
}
