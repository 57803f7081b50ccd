package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.logic.api.subscribe.bean.OrderResult;
import com.huawei.hvi.request.api.cloudservice.resp.AddOrderResp;

/**
 * Failures are split by stage: onFailure, onPayFailure and onCheckFailure are separate methods, so
 * an implementer must handle all three to see every error.
 */
public interface OrderCallback {
    /**
     * 下单开始
     */
    void onStart();

    /**
     * 加载成功回调
     *
     * @param resp 订单详情
     */
    void onOrderCreated(AddOrderResp resp);

    /**
     * 检查订单回调
     *
     * @param result 结果
     */
    void onOrderResult(OrderResult result);

    /**
     * 失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailure(int errCode, String errMsg);

    /**
     * 支付失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onPayFailure(int errCode, String errMsg);

    /**
     * 检查订单失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onCheckFailure(int errCode, String errMsg);
}
