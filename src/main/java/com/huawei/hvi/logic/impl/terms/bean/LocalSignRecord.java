/*
 * Row shape for one sign record kept in local storage: an id, the user, the agreement type and
 * version, whether the user agreed, the sign time and the cloud upload status. Every field is an
 * object type, so any of them, including the id and the agree flag, may be null. The one-argument
 * constructor sets only the id and leaves the rest null.
 */
package com.huawei.hvi.logic.impl.terms.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * Local sign record data type
 *
 */
public class LocalSignRecord extends CustomFieldHolder {
    /**
     * Boxed, so it stays null until a constructor or setId gives it a value.
     */
    private Long id;

    private String userId;

    private String agrVersion;

    /**
     * Boxed Boolean with three states: true, false, or null when never set. Code that unboxes it
     * must handle null.
     */
    private Boolean isAgree;

    private String signTime;

    private String cloudUploadStatus;

    private String agrType;

    public LocalSignRecord() {

    }

    /**
     * Sets only the id; all other fields remain null.
     */
    public LocalSignRecord(Long id) {
        this.id = id;
    }

    public LocalSignRecord(Long id, String userId, String agrVersion, Boolean isAgree, String signTime,
        String cloudUploadStatus, String agrType) {
        this.id = id;
        this.userId = userId;
        this.agrVersion = agrVersion;
        this.isAgree = isAgree;
        this.signTime = signTime;
        this.cloudUploadStatus = cloudUploadStatus;
        this.agrType = agrType;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAgrVersion() {
        return agrVersion;
    }

    public void setAgrVersion(String agrVersion) {
        this.agrVersion = agrVersion;
    }

    public Boolean getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(Boolean isAgree) {
        this.isAgree = isAgree;
    }

    public String getCloudUploadStatus() {
        return cloudUploadStatus;
    }

    public void setCloudUploadStatus(String cloudUploadStatus) {
        this.cloudUploadStatus = cloudUploadStatus;
    }

    public String getAgrType() {
        return agrType;
    }

    public void setAgrType(String agrType) {
        this.agrType = agrType;
    }

    @Override
    public String toString() {
        // Omits userId. signTime, cloudUploadStatus and agrType are printed straight after their
        // names with no equals sign.
        return "LocalSignRecord{" + "id=" + id + ", agrVersion=" + agrVersion + ", isAgree=" + isAgree + ", signTime"
            + signTime + ", cloudUploadStatus" + cloudUploadStatus + ", agrType" + agrType + "}";
    }
}
