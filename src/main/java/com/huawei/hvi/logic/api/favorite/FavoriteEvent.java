/*
 * Groups the types that describe favorite events: an enum for the sync mode and a mutable holder
 * for a request result. FavoriteRequestResult records whether adding or cancelling one Favorite
 * succeeded or failed, together with a message and an error code. The values are filled in through
 * its setters and read back through its getters.
 */
package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

/**
 * 收藏相关事件及参数
 *
 */
public final class FavoriteEvent {
    /**
     * 收藏同步类型
     */
    public enum FavoriteSyncType {
        /**
         * 普通同步
         */
        NORMAL,
        /**
         * 同步并清除缓存
         */
        CLEAR_CACHE
    }


    /**
     * 收藏请求结果
     *
     */
    public static final class FavoriteRequestResult {
        /**
         * Outcome of the request. The result field stays null until setResult is called, so
         * readers must expect null.
         */
        public enum Result {
            /**
             * 成功
             */
            SUCCESS,
            /**
             * 失败
             */
            FAILED
        }

        /**
         * Tells whether the result belongs to an add request or a cancel request.
         */
        public enum Type {
            /**
             * 添加
             */
            ADD,
            /**
             * 取消
             */
            CANCEL
        }

        private Type type;

        private Favorite favorite;

        private Result result;

        private String message;

        /**
         * Holds 0 until setErrorCode is called, whatever the result turns out to be.
         */
        private int errorCode;

        public Type getType() {
            return type;
        }

        public void setType(Type type) {
            this.type = type;
        }

        public Favorite getFavorite() {
            return favorite;
        }

        public void setFavorite(Favorite favorite) {
            this.favorite = favorite;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }

}
