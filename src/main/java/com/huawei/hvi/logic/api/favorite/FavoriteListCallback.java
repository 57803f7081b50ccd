package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 收藏列表查询回调
 * <br>
 *
 */
public interface FavoriteListCallback extends FavoriteCallback {

    /**
     * 收藏列表结果回调
     *
     * @param status  查询状态码.
     * @param message 说明信息.
     * @param list 收藏列表
     * @param total 收藏总数
     */
    void onFavoriteListResult(int status, String message, List<Favorite> list, int total);
}
