/*
 * Holds the outcome of an order check: activation state, the right's maximum duration, value and
 * unit, product and content names, end time, package id, and flags and counts for gifted movie
 * vouchers, cash vouchers and Hcoin. It extends CustomFieldHolder, and every field is read and
 * written through plain accessors with no checks.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

public class OrderResult extends CustomFieldHolder {
    /**
     * 激活状态(1: 已激活)
     */
    private Integer activateState;

    /**
     * 权益最大时长
     */
    private int rightMaxDuration;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 影片名称
     */
    private String contentName;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 是否赠送点券
     */
    private boolean giftMovieVoucher = false;

    /**
     * 赠送点券数量
     */
    private int movieVoucherCount = 0;

    /**
     * Defaults to false, so a result that never had it set reports that no cash voucher was
     * gifted.
     */
    private boolean giftCashVoucher = false;

    /**
     * Starts at zero, which matches the false default of giftCashVoucher when neither is set.
     */
    private int cashVoucherCount = 0;

    /**
     * 是否赠送Hcoin
     */
    private boolean giftHcoin = false;

    /**
     * Plain text with no format check; stays null until setPackageId is called.
     */
    private String packageId;

    /**
     * Kept as text together with rightUnit; neither value is parsed or checked here, and both stay
     * null until set.
     */
    private String rightValue;

    private String rightUnit;

    public String getRightValue() {
        return this.rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }

    public String getRightUnit() {
        return this.rightUnit;
    }

    public void setRightUnit(String rightUnit) {
        this.rightUnit = rightUnit;
    }

    /**
     * Returns null when no state was set, so check for null before comparing with 1 (activated);
     * unboxing a null Integer throws, which is why PurchaseEntity.findActivatedRight tests for
     * null first.
     */
    public Integer getActivateState() {
        return activateState;
    }

    public void setRightMaxDuration(int rightMaxDuration) {
        this.rightMaxDuration = rightMaxDuration;
    }

    public String getProductName() {
        return productName;
    }

    public String getContentName() {
        return contentName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isGiftHcoin() {
        return giftHcoin;
    }

    public void setGiftHcoin(boolean giftHcoin) {
        this.giftHcoin = giftHcoin;
    }

    public boolean isGiftMovieVoucher() {
        return giftMovieVoucher;
    }

    public void setGiftMovieVoucher(boolean giftMovieVoucher) {
        this.giftMovieVoucher = giftMovieVoucher;
    }

    public boolean isGiftCashVoucher() {
        return giftCashVoucher;
    }

    public void setGiftCashVoucher(boolean giftCashVoucher) {
        this.giftCashVoucher = giftCashVoucher;
    }

    public int getMovieVoucherCount() {
        return movieVoucherCount;
    }

    public void setActivateState(Integer activateState) {
        this.activateState = activateState;
    }

    /**
     * A primitive int, so it reads 0 when never set, while activateState reads null in that case.
     */
    public int getRightMaxDuration() {
        return rightMaxDuration;
    }

    public void setMovieVoucherCount(int movieVoucherCount) {
        this.movieVoucherCount = movieVoucherCount;
    }

    public int getCashVoucherCount() {
        return cashVoucherCount;
    }

    public void setCashVoucherCount(int cashVoucherCount) {
        this.cashVoucherCount = cashVoucherCount;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
