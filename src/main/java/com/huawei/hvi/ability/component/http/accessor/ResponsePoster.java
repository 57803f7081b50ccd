package com.huawei.hvi.ability.component.http.accessor;

/**
 * 结果回调接口.
 *
 * @param <E> The message Type of the ResultCallback HttpEvent
 * @param <R> Http响应事件监听器类型，请通知指定其Event类型
 */
public interface ResponsePoster<E, R> {

    /**
     * 请求失败的回调
     *
     * @param source 源数据
     * @param val    错误码
     */
    void postEvent(E source, int val);

    /**
     * 请求成功的回调
     *
     * @param source 源数据
     * @param result 数结果
     */
    void postResult(E source, R result);
}
