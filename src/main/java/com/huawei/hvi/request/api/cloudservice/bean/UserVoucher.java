package com.huawei.hvi.request.api.cloudservice.bean;

/**
 * 用户代金券: a voucher the user holds, with its code for activation and payment.
 */
public class UserVoucher extends BaseVoucherInfo {
    private static final long serialVersionUID = -6779453862150346167L;

    /**
     * 代金券码
     */
    private String voucherCode;

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
