/*
 * Carries the signing state of one agreement for a country and language, with plain accessors and
 * a toString that prints all nine fields; TermsAgreementResp returns a list of these records.
 */
package com.huawei.hvi.request.api.tms.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

@SuppressWarnings("squid:HiddenFieldCheck")
public class SignInfo extends CustomFieldHolder {

    private int agrType;

    private String country;

    private String language;

    /**
     * The explicit fastjson name fixes the JSON key as isAgree, rather than leaving it to be
     * derived from the isAgree/setAgree accessor names.
     */
    @JSONField(name = "isAgree")
    private boolean isAgree;

    /**
     * version and latestVersion are primitive longs, so a missing value reads as 0 rather than
     * null.
     */
    private long version;

    private int branchId;

    /**
     * signTime is kept as the String received, with no parsing into a time type here.
     */
    private String signTime;

    private long latestVersion;

    private boolean needSign;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    /**
     * Prints the raw fields in declaration order rather than going through the getters, and puts
     * the three String fields in single quotes, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "SignInfo{"
                + "agrType=" + agrType
                + ", country='" + country + '\''
                + ", language='" + language + '\''
                + ", isAgree=" + isAgree
                + ", version=" + version
                + ", branchId=" + branchId
                + ", signTime='" + signTime + '\''
                + ", latestVersion=" + latestVersion
                + ", needSign=" + needSign
                + '}';
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }
}
