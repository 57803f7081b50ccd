/*
 * Request event for placing an order, bound to InterfaceEnum.ORDER_ADD. The constructor copies the
 * current service token from the AppContext singleton, so a freshly built event already carries
 * it. Every other field starts empty and is filled through setters before sending. Of the order
 * fields, only contentId and serviceToken are marked NotNullAnnotation; the rest are optional
 * descriptions of what is bought, how it is paid and where the order came from.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.VoucherPayInfo;

import java.util.List;

/**
 *添加订购信息
 *
 */
public class AddOrderEvent extends HttpEvent {

    /**业务平台VOD ID*/
    private String vodId;

    /** 资源编码 */
    private String resourceCode;

    /** 资源类型 */
    private String resourceType;

    /**自定义字段 */
    private String customFields;

    /** 平台的VOD／播放通道ID*/
    private String spVodId;

    /** 资源名称 */
    private String resourceName;

    /** 产品类型 */
    private int productType;

    /**单课程类型 */
    private Integer classId;

    /** 子集id, 期数*/
    @NotNullAnnotation
    private String contentId;

    /** 分集id, 集数*/
    private String volumeId;

    /**显示价格 */
    private int showPrice;

    /**优惠券 */
    private String coupon;

    /** 第三方支付SDK类型 */
    private String paySDKType;

    /**
     * Optional like the price and payment fields around it, and stays null until setCurrencyCode
     * is called.
     */
    private String currencyCode;

    /** 营销活动ID */
    private String activityId;

    /** 代金券信息 */
    private List<VoucherPayInfo> voucherPayInfos;

    /** 包周期id */
    private String orderSourceId;

    /** csa活动id */
    private String campId;

    /** 订购来源类型 */
    private String orderSourceType;

    /**
     * Required token, and unlike the other fields it is filled by the constructor, so it is null
     * only if AppContext returned no token at construction time or null is passed to
     * setServiceToken.
     */
    @NotNullAnnotation
    private String serviceToken;

    public AddOrderEvent() {
        super(InterfaceEnum.ORDER_ADD);
        // Read once at construction, so if AppContext's token changes afterwards this event keeps
        // the old value until setServiceToken is called.
        serviceToken = AppContext.getInstance().getServiceToken();
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getCustomFields() {
        return customFields;
    }

    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    public String getSpVodId() {
        return spVodId;
    }

    public void setSpVodId(String spVodId) {
        this.spVodId = spVodId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Boxed Integer, unlike the int fields, so null can stand for no class id, whereas productType
     * and showPrice fall back to 0 when unset.
     */
    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    /**
     * Returned exactly as set, with no unit conversion, and 0 by default.
     */
    public int getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(int showPrice) {
        this.showPrice = showPrice;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getPaySDKType() {
        return paySDKType;
    }

    public void setPaySDKType(String paySDKType) {
        this.paySDKType = paySDKType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the event's
     * payload.
     */
    public List<VoucherPayInfo> getVoucherPayInfos() {
        return voucherPayInfos;
    }

    public void setVoucherPayInfos(List<VoucherPayInfo> voucherPayInfos) {
        this.voucherPayInfos = voucherPayInfos;
    }

    public String getOrderSourceId() {
        return orderSourceId;
    }

    public void setOrderSourceId(String orderSourceId) {
        this.orderSourceId = orderSourceId;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public String getOrderSourceType() {
        return orderSourceType;
    }

    public void setOrderSourceType(String orderSourceType) {
        this.orderSourceType = orderSourceType;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    /**
     * Replaces the token taken from AppContext in the constructor; passing null clears it even
     * though the field is marked NotNullAnnotation.
     */
    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
