package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.List;

/**
 * 收藏查询回调基类
 */
public interface FavoriteCallback {
    /**
     * 收藏列表查询成功
     *
     * @param favorites 收藏列表
     * @param totalNum 收藏总数
     * @param isCache 是否为缓存数据
     */
    void onFavoritesLoaded(List<Favorite> favorites, int totalNum, boolean isCache);
}
