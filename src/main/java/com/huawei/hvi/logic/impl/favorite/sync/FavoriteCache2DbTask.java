/*
 * Replaces the stored favorites with the cache's snapshot, running on the thread pool through
 * FavoriteTask, whose run calls execute and then finish.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteDbManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteConfig;

import java.util.List;

public class FavoriteCache2DbTask extends FavoriteTask {
    private static final String TAG = "FAVORITE_TAG_FavoriteCache2DbTask";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void execute() {
        syncCacheToDb();
    }

    private void syncCacheToDb() {
        // 用缓存快照全量覆盖数据库，并保留原版本号
        List cacheData = FavoriteCacheManager.getInstance().getDbSnapshot();
        // The version is read before the delete and written back after the update. The stored
        // version after the rewrite is therefore the one read here, whatever the delete or update
        // does to it.
        String lastVersion = FavoriteConfig.getInstance().getLastVersion();

        FavoriteDbManager.getInstance().deleteAllFavorites();
        HviLogger.info(TAG, "get cache request snapshot, size is " + cacheData.size());
        FavoriteDbManager.getInstance().updateFavorites(cacheData);

        FavoriteConfig.getInstance().setLastVersion(lastVersion);
    }

}
