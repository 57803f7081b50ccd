/*
 * Carries the payment fields shared by PayParam and WithholdParam as a serializable bean. Each
 * field is set and read as given, with no parsing, defaulting or checks, so values must be ready
 * before the object is serialized and sent.
 */
package com.huawei.hvi.logic.api.pay.bean;

import java.io.Serializable;

/**
 * 华为支付参数基类，经Intent传给支付界面
 */
public class PayParamBase implements Serializable {
    /**
     * An explicit version keeps older serialized forms readable after compatible changes such as
     * adding fields, which then take their default value, null or 0, on deserialization.
     */
    private static final long serialVersionUID = 1L;

    private String productName;
    private String productDesc;
    private String applicationID;
    private String requestId;
    /**
     * Kept as a string in whatever format the caller supplies; nothing here converts it to a
     * number or checks its range.
     */
    private String amount;
    private String merchantId;
    private String merchantName;
    private String serviceCatalog;
    /**
     * The only primitive field, so it reads 0 rather than null when never set; callers cannot tell
     * an unset channel from channel 0.
     */
    private int sdkChannel;
    private String url;
    private String urlVer;
    private String country;
    private String currency;
    /**
     * Passed through unchanged; this class puts no meaning or format on it.
     */
    private String extReserved;
    /**
     * Stored exactly as set; nothing here computes or checks it, so it must be set after every
     * field it covers and reset whenever one of them changes.
     */
    private String sign;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public int getSdkChannel() {
        return sdkChannel;
    }

    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlVer() {
        return urlVer;
    }

    public void setUrlVer(String urlVer) {
        this.urlVer = urlVer;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExtReserved() {
        return extReserved;
    }

    public void setExtReserved(String extReserved) {
        this.extReserved = extReserved;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
