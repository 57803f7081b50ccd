package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

/**
 * Delivers one nested AddOrderResp.Order rather than the whole response, or a failure.
 */
public interface OrderInfoCallback {
    /**
     * 加载成功回调
     *
     * @param order 订单
     */
    void onOrderLoaded(AddOrderResp.Order order);

    /**
     * 失败回调
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onFailure(int errCode, String errMsg);
}
