/*
 * Order request for a CP product that holds a CP title and always reports ORDER_PRODUCT_TYPE_CP as
 * its type.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

public class CpProductInfo extends OrderRequest {
    // cp title
   private String cpTitle;

    public String getCpTitle() {
        return cpTitle;
    }

    @Override
    public OrderProductType getProductType() {
        return OrderProductType.ORDER_PRODUCT_TYPE_CP;
    }
}
