/*
 * Carries one favorite add or cancel request plus its outcome. The type and favorite are fixed at
 * creation, because the constructor is private and create() is the only factory. The result, error
 * code, message and retry count are filled in afterwards by whoever runs the request.
 */
package com.huawei.hvi.logic.impl.favorite.data;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

public final class FavoriteRequest {
    private Type type; // 请求类型
    private Favorite favorite; // 具体收藏信息
    private Result result; // 请求结果
    private int errorCode; // 错误码
    private String message; // 错误信息
    /**
     * Retry counter, starting at 0; it changes only through setRetryCount.
     */
    private int retryCount;
    private FavoriteRequest() {
    }

    public static FavoriteRequest create(Type type, Favorite favorite) {
        FavoriteRequest request = new FavoriteRequest();
        request.type = type;
        request.favorite = favorite;
        return request;
    }

    public Type getType() {
        // Falls back to ADD when create() was given a null type.
        return type == null ? Type.ADD : type;
    }

    public Favorite getFavorite() {
        return favorite;
    }

    public Result getResult() {
        // Reports FAILED until setResult is called, so an unfinished request never reads as
        // SUCCESS.
        return result == null ? Result.FAILED : result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public enum Result {
        SUCCESS,
        FAILED,
        FAILED_AND_RETRY
    }

    public enum Type {
        ADD, CANCEL
    }
}
