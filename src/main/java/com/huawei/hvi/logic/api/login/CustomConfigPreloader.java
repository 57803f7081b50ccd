package com.huawei.hvi.logic.api.login;

/**
 * 自定义配置的预加载者
 */
public interface CustomConfigPreloader {
    /**
     * 预加载自定义配置 {@link LoginCustomConfig}
     *
     * @param config 自定义配置
     */
    void preload(LoginCustomConfig config);
}
