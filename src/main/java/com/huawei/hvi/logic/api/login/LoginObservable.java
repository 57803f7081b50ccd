package com.huawei.hvi.logic.api.login;

/**
 * 登录ConfigUrl设置接口
 */
public interface LoginObservable {
    /**
     * 设置登录ConfigUrl {@link LoginConfigUrls}
     *
     * @param observer 登录ConfigUrl
     */
    void setObserver(LoginConfigUrls observer);
}
