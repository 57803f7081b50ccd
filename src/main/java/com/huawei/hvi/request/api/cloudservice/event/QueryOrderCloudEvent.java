/*
 * Carries the request that looks up one order: the caller sets the order ID, while the constructor
 * fills the service token from AppContext, and both fields are marked NotNullAnnotation.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 查询订单事件; the account's service token is taken when the event is built.
 */
public class QueryOrderCloudEvent extends HttpEvent {
    /**
     * 订单ID
     */
    @NotNullAnnotation
    private String orderId;

    /**
     * 账号令牌
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * 构造
     */
    public QueryOrderCloudEvent() {
        super(InterfaceEnum.QUERY_ORDER_CLOUD);
        // Snapshot of the current token; a later change in AppContext does not reach this event
        // unless setServiceToken is called.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
