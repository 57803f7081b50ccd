/*
 * Builds an order list query bound to InterfaceEnum.ORDER_LIST_QUERY. page, size and orderStatus
 * are boxed Integers, so each stays null until set and can be set back to null, letting a caller
 * leave any of them out; the service token is pre-filled from AppContext in the constructor.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * orderPlistQuery Event
 *
 */
public class QueryOrderListEvent extends HttpEvent {
    /**
     * No default page or size is applied here; both are null until the setters run.
     */
    private Integer page;
    private Integer size;
    private Integer orderStatus;

    @NotNullAnnotation
    private String serviceToken;

    /**
     * orderPlistQuery Request
     */
    public QueryOrderListEvent() {
        super(InterfaceEnum.ORDER_LIST_QUERY);
        // Read at construction only, so an event built before the token changes keeps the old
        // value until setServiceToken is called.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    /**
     * getPage
     * @return page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * setPage
     * @param page page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * getSize
     * @return size
     */
    public Integer getSize() {
        return size;
    }

    /**
     * setSize
     * @param size size
     */
    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * getOrderStatus
     * @return orderStatus
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    /**
     * orderStatus
     * @param orderStatus orderStatus
     */
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * getServiceToken
     * @return serviceToken
     */
    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * setServiceToken
     * @param serviceToken serviceToken
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
