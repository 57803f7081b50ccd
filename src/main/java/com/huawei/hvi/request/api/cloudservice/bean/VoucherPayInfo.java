/*
 * Holds the voucher details sent with a payment: id, code, catalog, type and deduction amount, as
 * Serializable plain fields with accessors. The numeric fields are primitive ints, so any that are
 * never set read as 0, and nothing here checks them against each other.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 代金券支付信息
 */
public class VoucherPayInfo extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps serialized pay info readable; changing it breaks earlier
     * stored forms.
     */
    private static final long serialVersionUID = 3550460427926066043L;

    /**
     * 代金券ID
     */
    private String voucherId;

    /**
     * 代金券码
     */
    private String voucherCode;

    /**
     * 代金券目录
     */
    private int voucherCatalog;

    /**
     * 代金券类型
     */
    private int voucherType;

    /**
     * 抵扣金额
     */
    private int voucherPrice;

    public String getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public int getVoucherCatalog() {
        return voucherCatalog;
    }

    /**
     * The catalog and type are primitive ints, so 0 is returned both when the value is unset and
     * when it is really 0.
     */
    public void setVoucherCatalog(int voucherCatalog) {
        this.voucherCatalog = voucherCatalog;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public int getVoucherPrice() {
        return voucherPrice;
    }

    /**
     * The deduction amount is stored without range checks, so a negative amount or one above the
     * product price is kept as given.
     */
    public void setVoucherPrice(int voucherPrice) {
        this.voucherPrice = voucherPrice;
    }
}
