package com.huawei.hvi.request.api.h5.callback;

import com.huawei.hvi.ability.component.http.accessor.HttpResponse;

/**
 * 请求回调接口
 */
public interface ResultCallback<R extends HttpResponse> {
    /**
     * onSuccess
     *
     * @param response
     *            HttpResponse
     * @return void
     */
    void onSuccess(R response);

    /**
     * onError
     *
     * @param errCode
     *            错误码
     * @param errMsg
     *            错误信息
     * @return void
     */
    void onError(String errCode, String errMsg);
}
