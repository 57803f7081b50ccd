/*
 * Carries a voucher's base data: id, catalog and type codes, titles, description and its link,
 * usage policies, batch id, amount with currency code, and an extra string. Each field has a plain
 * getter and setter with no validation or cross-field checks. The usage policy list is kept by
 * reference, so callers share it with this object. The class is Java-serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券基本信息
 * 
 */
public class BaseVoucherInfo extends CustomFieldHolder implements Serializable
{
    /**
     * Serialization version id; keep it stable so stored BaseVoucherInfo streams stay readable.
     */
    private static final long serialVersionUID = 1554107130123355843L;

    // 优惠券Id
    private String voucherId;

    // 优惠券大类
    private int voucherCatalog;

    // 优惠券类型
    private int voucherType;

    // 优惠券主标题
    private String voucherTitle;

    // 优惠券副标题
    private String voucherSubTitle;

    // 优惠券描述
    private String voucherDesc;

    // 优惠券描述外链地址
    private String voucherDescUrl;

    // 使用策略
    private List<UsagePolicy> usagePolicys;

    // 优惠券批次id
    private String voucherBatchId;

    // 金额
    private int amount;

    // 货币代码
    private String currencyCode;

    // 扩展信息
    private String extra;

    public String getVoucherId()
    {
        return voucherId;
    }

    public void setVoucherId(String voucherId)
    {
        this.voucherId = voucherId;
    }

    /**
     * Int code, 0 when never set; no mapping to named catalogs exists in this class.
     */
    public int getVoucherCatalog()
    {
        return voucherCatalog;
    }

    public void setVoucherCatalog(int voucherCatalog)
    {
        this.voucherCatalog = voucherCatalog;
    }

    public int getVoucherType()
    {
        return voucherType;
    }

    public void setVoucherType(int voucherType)
    {
        this.voucherType = voucherType;
    }

    public String getVoucherTitle()
    {
        return voucherTitle;
    }

    public void setVoucherTitle(String voucherTitle)
    {
        this.voucherTitle = voucherTitle;
    }

    public String getVoucherSubTitle()
    {
        return voucherSubTitle;
    }

    public void setVoucherSubTitle(String voucherSubTitle)
    {
        this.voucherSubTitle = voucherSubTitle;
    }

    public String getVoucherDesc()
    {
        return voucherDesc;
    }

    public void setVoucherDesc(String voucherDesc)
    {
        this.voucherDesc = voucherDesc;
    }

    public String getVoucherDescUrl()
    {
        return voucherDescUrl;
    }

    public void setVoucherDescUrl(String voucherDescUrl)
    {
        this.voucherDescUrl = voucherDescUrl;
    }

    public String getVoucherBatchId()
    {
        return voucherBatchId;
    }

    public void setVoucherBatchId(String voucherBatchId)
    {
        this.voucherBatchId = voucherBatchId;
    }

    /**
     * Plain int stored unchanged; it is kept apart from currencyCode, which must be read together
     * with it to interpret the value.
     */
    public int getAmount()
    {
        return amount;
    }

    /**
     * No sign or range check, so zero or negative amounts are stored as given.
     */
    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    /**
     * Returns the same list object that setUsagePolicys stored, or null if it was never set.
     */
    public List<UsagePolicy> getUsagePolicys()
    {
        return usagePolicys;
    }

    /**
     * Keeps the caller's list reference without copying, so later edits to that list show up here.
     */
    public void setUsagePolicys(List<UsagePolicy> usagePolicys)
    {
        this.usagePolicys = usagePolicys;
    }

    /**
     * Free-form string returned as stored; this class does not parse it.
     */
    public String getExtra()
    {
        return extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }
}
