package com.huawei.hvi.logic.api.login.callback;

/**
 * 获取grs信息callback
 */
public interface GrsCallback {
    /**
     * 回调grs url
     *
     * @param url grs url
     */
    void onResult(String url);
}
