package com.huawei.hvi.logic.impl.terms.callback;

/**
 * 本地清除记录的回调函数
 *
 */
public interface LocalClearCallback {
    /**
     * 本地清除记录的回调函数
     * @param success 清除成功，值为true，否则为false
     */
    void onResult(boolean success);
}
