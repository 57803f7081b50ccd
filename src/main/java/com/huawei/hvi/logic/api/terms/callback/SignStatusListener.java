package com.huawei.hvi.logic.api.terms.callback;

/**
 * 签署状态监听
 */
public interface SignStatusListener {
    /**
     * 签署状态结果或变化
     *
     * @param status 签署状态
     */
    void onStatusChanged(SignStatus status);
}
