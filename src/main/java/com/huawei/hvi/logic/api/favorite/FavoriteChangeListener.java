package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.logic.framework.config.Config;

/**
 * 收藏状态改变回调.<br>
 * <br>
 *
 */
public interface FavoriteChangeListener extends Config {

    /**
     * 收藏状态改变回调.
     *
     * @param isFavorite 是否已经收藏.
     */
    void onFavoriteChanged(boolean isFavorite);
}
