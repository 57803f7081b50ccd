package com.huawei.hvi.ability.component.http.accessor;

/**
 * 应答监听器
 *
 * @param <E> the event class 事件
 * @param <R> the response class 应答
 */
public interface ResponseListener<E extends HttpEvent, R extends HttpResponse> {

    /** 请求失败 */
    void onFailure(E event, int codeId, String msg);

    /** 请求成功 */
    void onSuccess(E event, R response);
}
