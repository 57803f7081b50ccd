/*
 * Holds the auto-renewal offer for a package: currency code, renewal product id, package id,
 * product name and price, read and written through plain accessors. It is Serializable, and copy()
 * gives a separate instance with the same values.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

import java.io.Serializable;

public class AutoRenewalInfo implements Serializable {
    /**
     * Fixed serial version id; if it changes, data serialized under the old id fails to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -357877000466624766L;
    /**
     * 货币代码
     */
    private String currencyCode;

    /**
     * 自动续费商品id
     */
    private String autoRenewalProductId;

    /**
     * 包id
     */
    private String packageId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 自动续费价格
     */
    private Integer autoRenewalPrice;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * The price is an Integer, so this returns null until it is set, and unboxing that null into
     * an int throws a NullPointerException.
     */
    public Integer getAutoRenewalPrice() {
        return autoRenewalPrice;
    }

    public void setAutoRenewalPrice(Integer autoRenewalPrice) {
        this.autoRenewalPrice = autoRenewalPrice;
    }

    public String getAutoRenewalProductId() {
        return autoRenewalProductId;
    }

    public void setAutoRenewalProductId(String autoRenewalProductId) {
        this.autoRenewalProductId = autoRenewalProductId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Assigns all five fields straight onto a new instance; String and Integer are immutable, so
     * later setter calls on either object leave the other unchanged.
     */
    public AutoRenewalInfo copy() {
        AutoRenewalInfo autoRenewalInfo = new AutoRenewalInfo();

        autoRenewalInfo.autoRenewalPrice = this.autoRenewalPrice;
        autoRenewalInfo.autoRenewalProductId = this.autoRenewalProductId;
        autoRenewalInfo.currencyCode = this.currencyCode;
        autoRenewalInfo.packageId = this.packageId;
        autoRenewalInfo.productName = this.productName;
        return autoRenewalInfo;
    }
}
