/*
 * Carries the single Product of a product detail reply; it adds only this one field to what
 * BaseCloudServiceResp already holds.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

/**
 * 产品详情响应
 */
public class GetProductInfoResp extends BaseCloudServiceResp {
    /**
     * 产品
     */
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
