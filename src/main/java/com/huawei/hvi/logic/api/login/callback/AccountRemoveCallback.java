package com.huawei.hvi.logic.api.login.callback;

/**
 * 当前帐号被移除的回调
 */
public interface AccountRemoveCallback {
    /**
     * 帐号已被移除
     *
     * @param userId 被移除帐号的用户ID
     */
    void onAccountRemoved(String userId);
}
