package com.huawei.hvi.request.api.h5.request;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * H5拼接参数请求的结果监听
 *
 * @param <R> 响应类型
 */
public interface ArgsResponseListener<R extends HttpResponse> {
    /**
     * 请求成功
     *
     * @param resp 响应
     */
    void onComplete(R resp);

    /**
     * 请求失败
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onError(String errCode, String errMsg);
}
