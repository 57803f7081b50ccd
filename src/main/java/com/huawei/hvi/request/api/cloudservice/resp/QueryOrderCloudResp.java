/*
 * Reuses AddOrderResp.Order for a single queried order, so both replies share one order shape.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

/**
 * 查询订单响应
 */
public class QueryOrderCloudResp extends BaseCloudServiceResp {
    /**
     * 订单
     */
    private AddOrderResp.Order order;

    public AddOrderResp.Order getOrder() {
        return order;
    }

    public void setOrder(AddOrderResp.Order order) {
        this.order = order;
    }
}
