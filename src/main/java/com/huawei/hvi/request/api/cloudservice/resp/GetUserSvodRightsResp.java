/*
 * Carries the list of a user's SVOD subscription rights on top of the shared response envelope.
 * Each UserSvodRight gives a package's name, version, unified ID, provider ID, provider package
 * ID, end time and an overdue flag. All of these are kept as raw strings. To test expiry, compare
 * the flag with UserSvodRight.OVERDUE.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.util.List;

/**
 * 获取多订购购权益
 *
 */
public class GetUserSvodRightsResp extends BaseCloudServiceResp {
    /**
     * SVOD权益列表
     */
    private List<UserSvodRight> userSvodRights;

    /**
     * @return 用户SVOD权益列表
     */
    public List<UserSvodRight> getUserSvodRights() {
        // Returns the deserialized list itself, not a copy; it is null when the body has no list.
        return userSvodRights;
    }

    /**
     * @param userSvodRights 用户SVOD权益列表
     */
    public void setUserSvodRights(List<UserSvodRight> userSvodRights) {
        // Replaces the whole list; any later change to the passed list shows through the getter.
        this.userSvodRights = userSvodRights;
    }

    /**
     * 用户SVOD权益
     */
    public static class UserSvodRight extends CustomFieldHolder {
        /**
         * 套餐名称
         */
        private String packageName;

        /**
         * 套餐版本号
         */
        private String versionCode;

        /**
         * 套餐统一ID
         */
        private String packageId;

        /**
         * 媒资内容提供商的ID
         */
        private String spId;

        /**
         * 内容商内部套餐ID
         */
        private String spPackageId;

        /**
         * 权益到期时间
         */
        private String endTime;

        /**
         * 权益是否过期标识 0未过期 1过期
         */
        private String isOverdue;

        /**
         * 权益是否已过期标识 0 未过期 1过期
         */
        public static final String OVERDUE = "1";

        /**
         * @return 套餐名称
         */
        public String getPackageName() {
            return packageName;
        }

        /**
         * @param packageName 套餐名称
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * @return 套餐版本号
         */
        public String getVersionCode() {
            return versionCode;
        }

        /**
         * @param versionCode 套餐版本号
         */
        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        /**
         * @return 套餐统一ID
         */
        public String getPackageId() {
            return packageId;
        }

        /**
         * @param packageId 套餐统一ID
         */
        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        /**
         * @return 媒资内容提供商的ID
         */
        public String getSpId() {
            return spId;
        }

        /**
         * @param spId 媒资内容提供商的ID
         */
        public void setSpId(String spId) {
            this.spId = spId;
        }

        /**
         * @return 内容商内部套餐ID
         */
        public String getSpPackageId() {
            return spPackageId;
        }

        /**
         * @param spPackageId 内容商内部套餐ID
         */
        public void setSpPackageId(String spPackageId) {
            this.spPackageId = spPackageId;
        }

        /**
         * @return 权益到期时间
         */
        public String getEndTime() {
            // The end time is kept as the raw string from the response and is never parsed here.
            return endTime;
        }

        /**
         * @param endTime 权益到期时间
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * @return 权益是否过期标识 0未过期 1过期
         */
        public String getIsOverdue() {
            // Returns the raw flag. Only "1" equals OVERDUE, so null or any other value reads as
            // not overdue when compared with that constant.
            return isOverdue;
        }

        /**
         * @param isOverdue 权益是否过期标识 0未过期 1过期
         */
        public void setIsOverdue(String isOverdue) {
            // No check is made on the value; anything other than "0" or "1" is stored unchanged.
            this.isOverdue = isOverdue;
        }
    }

}
