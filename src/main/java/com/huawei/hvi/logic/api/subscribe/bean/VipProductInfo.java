/*
 * Order request for a VIP product that holds a VIP title and always reports ORDER_PRODUCT_TYPE_VIP
 * as its type.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

public class VipProductInfo extends OrderRequest {
    private String vipTitle;

    public String getVipTitle() {
        return vipTitle;
    }

    @Override
    public OrderProductType getProductType() {
        return OrderProductType.ORDER_PRODUCT_TYPE_VIP;
    }
}
