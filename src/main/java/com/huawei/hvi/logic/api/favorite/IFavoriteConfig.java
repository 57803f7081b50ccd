package com.huawei.hvi.logic.api.favorite;

/**
 * 收藏配置
 */
public interface IFavoriteConfig extends FavoriteChangeListener {
}
