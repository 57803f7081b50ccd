/*
 * Returns one list of AddOrderResp.Order together with an int total. Because total is a primitive
 * int, it reads 0 when absent rather than null.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import java.util.List;

/**
 * 订单列表响应
 */
public class QueryOrderListResp extends BaseCloudServiceResp {
    /**
     * 订单总数
     */
    private int total;

    /**
     * 本页订单
     */
    private List<AddOrderResp.Order> orders;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<AddOrderResp.Order> getOrders() {
        return orders;
    }

    public void setOrders(List<AddOrderResp.Order> orders) {
        this.orders = orders;
    }
}
