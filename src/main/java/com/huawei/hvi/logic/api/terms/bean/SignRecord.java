/*
 * Mutable bean describing one terms record for a user: the terms type, its version and the latest
 * version, when it was signed, and whether it is agreed or still needs signing. It extends
 * CustomFieldHolder from the JSON component, and plain getters and setters carry every field.
 */
package com.huawei.hvi.logic.api.terms.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

public class SignRecord extends CustomFieldHolder {
    /**
     * Held in encrypted form and kept out of toString.
     */
    private String encryptedUserId;

    /**
     * A long that stays 0 until set.
     */
    private long signTime;

    private String termsType;

    private long termsVersion;

    private long latestVersion;

    /**
     * Boolean fields default to false, so a freshly built record reads as not agreed and not
     * needing signing until the setters run.
     */
    private boolean isAgree;

    private boolean isNeedSign;

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getTermsType() {
        return termsType;
    }

    public void setTermsType(String termsType) {
        this.termsType = termsType;
    }

    public long getTermsVersion() {
        return termsVersion;
    }

    public void setTermsVersion(long termsVersion) {
        this.termsVersion = termsVersion;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public boolean isNeedSign() {
        return isNeedSign;
    }

    public void setNeedSign(boolean needSign) {
        isNeedSign = needSign;
    }

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public void setEncryptedUserId(String encryptedUserId) {
        this.encryptedUserId = encryptedUserId;
    }

    @Override
    public String toString() {
        // The output lists every field except encryptedUserId, so logging a record never prints
        // the user identifier; only signTime is wrapped in quotes.
        return "SignRecord{" +
            "signTime='" + signTime + '\'' +
            ", termsType=" + termsType +
            ", termsVersion=" + termsVersion +
            ", latestVersion=" + latestVersion +
            ", isAgree=" + isAgree +
            ", isNeedSign=" + isNeedSign +'}';
    }
}
