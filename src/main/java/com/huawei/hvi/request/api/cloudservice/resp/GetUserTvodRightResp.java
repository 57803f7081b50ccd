/*
 * Carries one user's TVOD right for a single title on top of the shared response envelope.
 * UserTvodRight holds the title and provider IDs, a resource code, an activation state, the length
 * of the right after activation, an end time and an overdue flag. The activation state is an
 * Integer and the duration a primitive int, so only the state can show absence as null.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 查询TVOD片单次权益
 *
 */
public class GetUserTvodRightResp extends BaseCloudServiceResp {
    /**
     * TVOD单片权益
     */
    private UserTvodRight userTvodRight;

    /**
     * @return 用户TVOD权益
     */
    public UserTvodRight getUserTvodRight() {
        // Null when the body has no right object.
        return userTvodRight;
    }

    /**
     * @param userTvodRight 用户TVOD权益
     */
    public void setUserTvodRight(UserTvodRight userTvodRight) {
        this.userTvodRight = userTvodRight;
    }

    /**
     * 用户Tvod权益
     */
    public static class UserTvodRight extends CustomFieldHolder {
        /**
         * CP侧单片内容ID
         */
        private String vodId;

        /**
         * 联表资源吗
         */
        private String resourceCode;

        /**
         * 激活状态
         */
        private Integer activateState;

        /**
         * Primitive int, so it stays 0 when absent. The setter describes it as the validity period
         * of the right after activation.
         */
        private int rightMaxDuration;

        /**
         * 媒资内容提供商的ID
         */
        private String spId;

        /**
         * 内容商内部套餐ID
         */
        private String spPackageId;

        /**
         * 点播内容提供商侧点播电影ID
         */
        private String spVodId;

        /**
         * 媒资内容提供商的外部ID
         */
        private String spVodExtId;

        /**
         * 权益到期时间
         */
        private String endTime;

        /**
         * 权益是否过期标识 0未过期 1过期
         */
        private String isOverdue;

        /**
         * 权益是否过期标识 0未过期 1过期
         */
        public static final String OVERDUE = "1";

        /**
         * @return 激活状态
         */
        public Integer getActivateState() {
            // Null means the state was absent, which keeps it distinct from 0. The setter's notes
            // define 0 as neither activatable nor playable.
            return activateState;
        }

        /**
         * 1：可激活
         * <p>
         * 2：可播放，不可激活
         * <p>
         * 0：不可激活，不可播放
         *
         * @param activateState 激活状态
         */
        public void setActivateState(Integer activateState) {
            // The value is stored without checking it against 0, 1 or 2.
            this.activateState = activateState;
        }

        /**
         * @return 鉴权时长
         */
        public int getRightMaxDuration() {
            return rightMaxDuration;
        }

        /**
         * @param rightMaxDuration 权益激活后的鉴权有效期
         */
        public void setRightMaxDuration(int rightMaxDuration) {
            this.rightMaxDuration = rightMaxDuration;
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
        @Deprecated
        public String getSpPackageId() {
            // Deprecated, but it still returns the stored package ID.
            return spPackageId;
        }

        /**
         * @param spPackageId 内容商内部套餐ID
         */
        @Deprecated
        public void setSpPackageId(String spPackageId) {
            this.spPackageId = spPackageId;
        }

        /**
         * @return 内容提供商侧点播电影ID
         */
        public String getSpVodId() {
            return spVodId;
        }

        /**
         * @param spVodId 内容提供商侧点播电影ID
         */
        public void setSpVodId(String spVodId) {
            this.spVodId = spVodId;
        }

        /**
         * @return 媒资内容提供商的外部ID
         */
        @Deprecated
        public String getSpVodExtId() {
            // Deprecated, but it still returns the stored external ID.
            return spVodExtId;
        }

        /**
         * @param spVodExtId 媒资内容提供商的外部ID
         */
        @Deprecated
        public void setSpVodExtId(String spVodExtId) {
            this.spVodExtId = spVodExtId;
        }

        /**
         * @return 权益到期时间
         */
        public String getEndTime() {
            // The end time is the raw string from the response and is not parsed.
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
            // Only "1" matches OVERDUE, so a null or other flag compares as not overdue.
            return isOverdue;
        }

        /**
         * @param isOverdue 权益是否过期标识 0未过期 1过期
         */
        public void setIsOverdue(String isOverdue) {
            this.isOverdue = isOverdue;
        }

        /**
         * @return CP侧单片内容ID
         */
        public String getVodId() {
            // ID of the title on the content-provider side, kept apart from spVodId, which has its
            // own field.
            return vodId;
        }

        /**
         * @param vodId 单片VODID
         */
        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        /**
         * @return 联表资源吗
         */
        public String getResourceCode() {
            // The resource code is passed through unchanged as a string.
            return resourceCode;
        }

        /**
         * @param resourceCode 联表资源吗
         */
        public void setResourceCode(String resourceCode) {
            this.resourceCode = resourceCode;
        }
    }
}
