package com.huawei.hvi.logic.api.subscribe.callback;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

/**
 * On success the referral ID is passed alongside the Product, not inside it.
 */
public interface ProductCallback {
    /**
     * 加载成功回调
     * @param product 商品
     * @param referId 引荐ID
     */
    void onProductLoaded(Product product, String referId);

    /**
     * 失败回调
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onFailure(int errCode, String errMsg);
}
