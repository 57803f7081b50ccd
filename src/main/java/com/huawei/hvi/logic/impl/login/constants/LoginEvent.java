package com.huawei.hvi.logic.impl.login.constants;

/**
 * 触发登录状态变迁的事件
 */
public enum LoginEvent {
    /**
     * 帐号登录完成
     */
    ACCOUNT_LOGIN,

    /**
     * 获取用户信息完成
     */
    GET_USER_INFO_FINISH,

    /**
     * GRS加载完成
     */
    GRS_FINISH,

    /**
     * BE信息获取完成
     */
    BE_INFO_FINISH,

    /**
     * 游客鉴权完成
     */
    AUTH_FINISH,

    /**
     * 帐号鉴权完成
     */
    CBG_AUTH_FINISH,

    /**
     * 登出
     */
    LOGOUT
}
