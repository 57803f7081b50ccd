/*
 * Holds two separate lists of Product, single pay-per-view products and bundles, on top of the
 * BaseCloudServiceResp fields. Neither field has an initial value, so each list is null unless it
 * is set, and callers should check before iterating.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Product;

import java.util.List;

/**
 * 单次付费产品列表响应: single products and the bundles that hold them.
 */
public class GetTvodProductsResp extends BaseCloudServiceResp {
    /**
     * 单次产品
     */
    private List<Product> products;

    /**
     * 套餐
     */
    private List<Product> bundles;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Product> getBundles() {
        return bundles;
    }

    public void setBundles(List<Product> bundles) {
        this.bundles = bundles;
    }
}
