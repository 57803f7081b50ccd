package com.huawei.hvi.logic.api.login.observer;

import com.huawei.hvi.logic.api.login.ILoginLogic;

/**
 * 登录观察者，可以在登录开始前拦截登录
 */
public interface LoginObserver {
    /**
     * 是否允许以指定方式登录
     *
     * @param type 登录类型，可能为null
     * @return true=继续登录，false=放弃本次登录
     */
    boolean allowLogin(ILoginLogic.LoginType type);
}
