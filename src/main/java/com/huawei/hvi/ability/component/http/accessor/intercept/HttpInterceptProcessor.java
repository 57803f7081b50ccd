package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * http请求处理接口
 *
 */
public interface HttpInterceptProcessor {
    /**
     * 请求完成
     *
     * @param event 事件
     */
    void onComplete(HttpEvent event);

    /**
     * 请求失败
     *
     * @param event 事件
     * @param errCode 错误码
     * @param errInfo 错误信息
     */
    void onError(HttpEvent event, int errCode, String errInfo);
}
