/*
 * Holds the parameters of one single payment: every shared field of PayParamBase plus an expiry
 * time, which is kept as a plain string and never parsed here.
 */
package com.huawei.hvi.logic.api.pay.bean;

/**
 * 华为支付的单次支付参数
 */
public class PayParam extends PayParamBase {
    /**
     * Stays fixed so this subclass's serialized form stays compatible when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private String expireTime;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
