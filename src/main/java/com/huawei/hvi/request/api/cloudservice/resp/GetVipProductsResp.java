/*
 * Pairs the VIP Product list with a list of user Column entries. The two lists are stored
 * independently, so no link between a product and a column is kept here, and either list may be
 * null.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Product;
import com.huawei.hvi.request.api.cloudservice.bean.user.Column;

import java.util.List;

/**
 * VIP产品列表响应
 */
public class GetVipProductsResp extends BaseCloudServiceResp {
    /**
     * 产品
     */
    private List<Product> products;

    /**
     * 产品栏目
     */
    private List<Column> columns;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }
}
