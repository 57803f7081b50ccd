package com.huawei.hvi.logic.api.favorite;

import com.huawei.hvi.logic.framework.config.Config;

/**
 * 收藏状态改变回调.<br>
 * <br>
 *
 */
public interface FavoriteChangeListener extends Config {

    /**
     * 是否禁止登录后同步收藏.
     *
     * @param forbidSync true: forbid
     */
    void setForbidSyncAfterLogin(boolean forbidSync);
}
