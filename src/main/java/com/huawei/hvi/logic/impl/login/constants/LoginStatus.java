package com.huawei.hvi.logic.impl.login.constants;

/**
 * 登录流程内部状态，由LoginStatusController按登录事件变迁
 */
public enum LoginStatus {
    /**
     * 未登录
     */
    NONE,

    /**
     * 帐号已登录
     */
    ACCOUNT,

    /**
     * 已获取用户信息
     */
    GET_USER_INFO,

    /**
     * GRS地址已加载
     */
    GRS,

    /**
     * BE信息已获取
     */
    BE_INFO,

    /**
     * 游客鉴权完成
     */
    AUTH,

    /**
     * 帐号鉴权完成
     */
    CBG_AUTH
}
