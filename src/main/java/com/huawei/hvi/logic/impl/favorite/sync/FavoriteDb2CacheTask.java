/*
 * Loads the favorites stored in the database back into the in-memory cache, rebuilding both the
 * favorite list and the queue of requests still owed to the server. Each row's state decides where
 * it goes. The cache is then updated, a sync event is posted and the optional callback is told.
 * run and finish come from FavoriteTask.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteDbInfo;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteRequest;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteDbManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteUtils;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDb2CacheTask extends FavoriteTask {
    private static final String TAG = "FAVORITE_TAG_FavoriteDb2CacheTask";

    private BehaviorCallback baseCallback;

    FavoriteDb2CacheTask(BehaviorCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void execute() {
        syncDbToCache();
    }

    private void syncDbToCache() {
        List<Favorite> cacheFavorites = new ArrayList<>();
        List<FavoriteRequest> cacheRequests = new ArrayList<>();
        List<FavoriteDbInfo> dbInfos = FavoriteDbManager.getInstance().queryFavorites();
        // When the query returns nothing, the cache is left untouched and no event is posted, but
        // the callback below still fires with null.
        if (!CollectionUtils.isEmpty(dbInfos)) {
            for (FavoriteDbInfo dbInfo : dbInfos) {
                FavoriteDbInfo.State state = dbInfo.getState();
                Favorite favorite = FavoriteUtils.toFavorite(dbInfo);

                // A row pending an add goes to both lists, so it shows as a favorite while its add
                // request waits. A row pending delete only becomes a cancel request and is not
                // shown. A plain ADD row is shown with nothing to send. Any other state is
                // dropped.
                if (FavoriteDbInfo.State.UPDATE_ADD.equals(state)) {
                    cacheRequests.add(FavoriteRequest.create(FavoriteRequest.Type.ADD, favorite));
                    cacheFavorites.add(favorite);
                } else if (FavoriteDbInfo.State.UPDATE_DELETE.equals(state)) {
                    cacheRequests.add(FavoriteRequest.create(FavoriteRequest.Type.CANCEL, favorite));
                } else if (FavoriteDbInfo.State.ADD.equals(state)) {
                    cacheFavorites.add(favorite);
                }
            }

            FavoriteCacheManager.getInstance().syncCacheFavorites(cacheFavorites, false);
            FavoriteCacheManager.getInstance().syncPendingFavorites(cacheRequests);

            HviLogger.info(TAG,"sync sql data success");

            // publish event to update UI
            FavoriteUtils.postSyncSuccessEvent(false);
        }

        if (null != baseCallback) {
            baseCallback.onResult(null);
        }
    }
}
