/*
 * Holds the parameters of a withholding (recurring) payment: the shared PayParamBase fields plus a
 * trade type string passed through unchecked.
 */
package com.huawei.hvi.logic.api.pay.bean;

/**
 * 华为支付的连续包月（代扣）参数
 */
public class WithholdParam extends PayParamBase {
    private static final long serialVersionUID = 1L;

    private String tradeType;

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
