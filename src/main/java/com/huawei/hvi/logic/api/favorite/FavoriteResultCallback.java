package com.huawei.hvi.logic.api.favorite;

/**
 * 收藏结果回调
 * <br>
 *
 */
public interface FavoriteResultCallback extends FavoriteCallback {

    /**
     * 收藏结果回调
     *
     * @param status  收藏查询结果.
     * @param message 备注信息.
     */
    void onFavoriteResult(int status, String message);
}
