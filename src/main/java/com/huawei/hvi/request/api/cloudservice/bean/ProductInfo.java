/*
 * Names one product a voucher can be used for, with the activity it belongs to and a
 * default-recommendation flag, as plain Serializable fields with accessors.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 代金券适用产品信息
 */
public class ProductInfo extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps stored forms readable; changing it breaks deserialization of
     * earlier instances.
     */
    private static final long serialVersionUID = 1911480779127711355L;

    /**
     * 产品ID
     */
    private String productId;

    /**
     * 活动ID
     */
    private String activityId;

    /**
     * 是否默认推荐
     */
    private Integer isDefaultRec;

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

    /**
     * The flag is an Integer, so null (not given) can be told apart from 0.
     */
    public Integer getIsDefaultRec() {
        return isDefaultRec;
    }

    public void setIsDefaultRec(Integer isDefaultRec) {
        this.isDefaultRec = isDefaultRec;
    }
}
