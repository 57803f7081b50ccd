/*
 * Data bean of per-country settings: country and currency codes, default language, a currency
 * fraction rate and a time zone. Unlike several beans beside it, it does not implement
 * Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 国家信息
 */
public class CountryInfo extends CustomFieldHolder {
    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 币种
     */
    private String currencyCode;

    /**
     * 默认语言
     */
    private String defaultLanguage;

    /**
     * 货币小数位换算比
     */
    private int fractionalCurrencyRate;

    /**
     * 时区
     */
    private String timeZone;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * A primitive int, so an absent rate reads as 0; code that divides an integer amount by it
     * must handle 0 first to avoid ArithmeticException.
     */
    public int getFractionalCurrencyRate() {
        return fractionalCurrencyRate;
    }

    public void setFractionalCurrencyRate(int fractionalCurrencyRate) {
        this.fractionalCurrencyRate = fractionalCurrencyRate;
    }

    /**
     * The time zone is kept as an unparsed String.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
