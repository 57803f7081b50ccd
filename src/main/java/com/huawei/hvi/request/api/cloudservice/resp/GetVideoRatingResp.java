/*
 * Carries the list of video ratings on top of the shared response envelope. Each VideoRating gives
 * a numeric level, the age tied to that level, a label, a hint and a description of how the level
 * is applied. The values are only stored and returned; no ordering or check is applied.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.util.List;

/**
 * 获取分级接口响应
 *
 */
public class GetVideoRatingResp extends BaseCloudServiceResp {

    /**
     * Null when the body has no rating list; the getter returns the list itself, not a copy.
     */
    private List<VideoRating> videoRatings;

    /**
     * 分级列表
     *
     * @return 分级列表
     */
    public List<VideoRating> getVideoRatings() {
        return videoRatings;
    }

    /**
     * 设置分级列表
     *
     * @param videoRatings 分级列表
     */
    public void setVideoRatings(List<VideoRating> videoRatings) {
        this.videoRatings = videoRatings;
    }

    /**
     * 视频评级
     */
    public static class VideoRating extends CustomFieldHolder {

        /**
         * 等级
         */
        private int ratingLevel;

        /**
         * 等级对应的年龄
         */
        private int ratingAge;

        /**
         * 等级标签
         */
        private String ratingLabel;

        /**
         * 等级描述
         */
        private String ratingHint;

        /**
         * 级别申请说明
         */
        private String ratingDesc;

        /**
         * 获取等级
         *
         * @return 等级
         */
        public int getRatingLevel() {
            // Primitive int, so a missing level reads as 0.
            return ratingLevel;
        }

        /**
         * 设置等级
         *
         * @param ratingLevel 等级
         */
        public void setRatingLevel(int ratingLevel) {
            this.ratingLevel = ratingLevel;
        }

        /**
         * 获取等级对应的年龄
         *
         * @return 等级对应的年龄
         */
        public int getRatingAge() {
            // Primitive int, so a missing age reads as 0 and cannot be told apart from an age of
            // 0.
            return ratingAge;
        }

        /**
         * 设置等级对应的年龄
         *
         * @param ratingAge 等级对应的年龄
         */
        public void setRatingAge(int ratingAge) {
            this.ratingAge = ratingAge;
        }

        /**
         * 获取分级等级标签
         *
         * @return 分级等级标签
         */
        public String getRatingLabel() {
            // Null when the label is missing.
            return ratingLabel;
        }

        /**
         * 设置分级等级标签
         *
         * @param ratingLabel 分级等级标签
         */
        public void setRatingLabel(String ratingLabel) {
            this.ratingLabel = ratingLabel;
        }

        /**
         * 获取分级等级描述
         *
         * @return 分级等级描述
         */
        public String getRatingHint() {
            return ratingHint;
        }

        /**
         * 设置分级等级描述
         *
         * @param ratingHint 分级等级描述
         */
        public void setRatingHint(String ratingHint) {
            // The hint is stored unchanged.
            this.ratingHint = ratingHint;
        }

        /**
         * 获取分级级别申请说明
         *
         * @return 分级级别申请说明
         */
        public String getRatingDesc() {
            return ratingDesc;
        }

        /**
         * 设置分级级别申请说明
         *
         * @param ratingDesc 分级级别申请说明
         */
        public void setRatingDesc(String ratingDesc) {
            // The description is stored unchanged.
            this.ratingDesc = ratingDesc;
        }
    }
}
