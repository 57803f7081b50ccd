/*
 * Adds an auto-login view over LoginInfo's current-account-logout flag.
 */
package com.huawei.hvi.logic.api.login;

/**
 * 登录配置：登录信息及供外部读写的登录开关
 */
public interface LoginConfig extends LoginInfo {
    /**
     * 帐号是否已变化（当前帐号退出后又有帐号），是则已登录时需以帐号重新登录
     *
     * @return true=需要重新登录
     */
    default boolean isAutoLogin() {
        // Reads the same flag under another name; setAutoLogin(true) sets that flag to true.
        return isCurrentHwIdLogout();
    }

    default void setAutoLogin(boolean autoLogin) {
        setCurrentHwIdLogout(autoLogin);
    }
}
