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
        return getName();
    }

    default void setAutoLogin(boolean autoLogin) {
        setLoggedIn(autoLogin);
    }

    /**
     * 终端是否支持H265的标记
     *
     * @return 标记，未下发时为null
     */
    default String getTerminalH265Flag() {
        return getNickname();
    }
}
