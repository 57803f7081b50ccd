/*
 * Receives an HTML response alone, or together with a detail string; it declares no failure
 * method.
 */
package com.huawei.hvi.logic.api.subscribe.callback;

public interface TextCallback {
    /**
     * 加载成功回调
     *
     * @param html 响应
     */
    void onSuccess(String html);

    void onSuccessDetail(String html, String detail);
}
