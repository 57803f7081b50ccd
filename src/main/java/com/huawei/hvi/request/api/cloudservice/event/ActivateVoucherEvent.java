/*
 * Carries the parameters of the request that activates a voucher for a product. Building the event
 * binds it to the ACTIVATE_VOUCHER interface and copies the current account's service token from
 * the app context. The remaining fields are filled through setters before the event is sent. The
 * token, product id and voucher code carry the not-null marker, so they are expected to be set by
 * then.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 激活代金券事件: activates a voucher for a product; the account's service token is taken when the event
 * is built.
 */
public class ActivateVoucherEvent extends HttpEvent {
    /**
     * 账号令牌
     */
    @NotNullAnnotation
    private String serviceToken;

    /**
     * 产品ID
     */
    @NotNullAnnotation
    private String productId;

    /**
     * 活动ID
     */
    private String activityId;

    /**
     * 代金券码
     */
    @NotNullAnnotation
    private String voucherCode;

    /**
     * 代金券类型
     */
    private int voucherType;

    /**
     * 活动渠道ID
     */
    private String campId;

    /**
     * 订单来源ID
     */
    private String orderSourceId;

    /**
     * 订单来源类型
     */
    private String orderSourceType;

    /**
     * 自定义字段
     */
    private String customFields;

    /**
     * 构造
     */
    public ActivateVoucherEvent() {
        // Passing the interface constant to the base event ties this event to the
        // voucher-activation call; it must stay the first statement.
        super(InterfaceEnum.ACTIVATE_VOUCHER);
        // The token is read once here, so a token that changes after the event is built is not
        // picked up unless setServiceToken is called. If the context has no token at this point,
        // the marked field stays null.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * This replaces the token copied at construction; setting null empties a field that carries
     * the not-null marker.
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public int getVoucherType() {
        return voucherType;
    }

    /**
     * The voucher type is a primitive int and reads as 0 when never set.
     */
    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public String getOrderSourceId() {
        return orderSourceId;
    }

    public void setOrderSourceId(String orderSourceId) {
        this.orderSourceId = orderSourceId;
    }

    public String getOrderSourceType() {
        return orderSourceType;
    }

    public void setOrderSourceType(String orderSourceType) {
        this.orderSourceType = orderSourceType;
    }

    public String getCustomFields() {
        return customFields;
    }

    /**
     * The custom fields are kept as one opaque string and are not parsed or checked here.
     */
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }
}
