/*
 * Stand-in for the HUAWEI Pay withholding (auto-renewal) request (the pay service is not
 * available here).
 */
package com.huawei.hms.support.api.entity.pay;

public class WithholdRequest {
    public String merchantId;

    public String merchantName;

    public String applicationID;

    public String productName;

    public String productDesc;

    public String requestId;

    public String amount;

    public String country;

    public String currency;

    public String url;

    public String urlVer;

    public String serviceCatalog;

    public int sdkChannel;

    public String extReserved;

    public String tradeType;

    public String sign;
}
