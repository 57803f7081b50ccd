/*
 * Pulls the favorite list from the server and merges it into the cache together with the requests
 * still queued locally. execute checks network, token and login, then sends one collections
 * request carrying the stored version. The callback either stops when the version is unchanged, or
 * filters the list, stores the new version and calls syncData. Every path ends in finishSync,
 * which posts the sync event, reports to the optional callback and finishes the task.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.base.BehaviorInfo;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteRequest;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteConfig;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.event.GetCollectionsEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetCollectionsReq;
import com.huawei.hvi.request.api.cloudservice.resp.GetCollectionsResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavoriteSyncTask extends FavoriteTask {
    private static final String TAG = "FAVORITE_TAG_FavoriteSyncTask";

    private BehaviorCallback baseCallback;

    FavoriteSyncTask(BehaviorCallback baseCallback) {
        this.baseCallback = baseCallback;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void run() {
        HviLogger.info(getTag(), "favorite task is running.");

        execute();
    }

    @Override
    protected void execute() {
        String serviceToken = AppContext.getInstance().getServiceToken();
        // A missing precondition ends the task with a null BehaviorInfo, the same value a
        // completed sync reports.
        if (!NetworkStartup.isNetworkAvailable() || serviceToken == null
                || ILoginLogic.LoginStatus.CBG_LOGIN != LogicManager.getLogic(ILoginLogic.class)
                        .getLoginStatus()) {
            HviLogger.info(TAG, "finish task before get collection request");

            finishSync(null);
            return;
        }

        GetCollectionsReq request = new GetCollectionsReq(new FavoriteSyncCallback());

        GetCollectionsEvent event = new GetCollectionsEvent();
        // The stored version is sent for the server to compare. onSuccess reads it back from the
        // event to see whether anything changed.
        event.setLastVersion(FavoriteConfig.getInstance().getLastVersion());
        event.setServiceToken(serviceToken);
        request.execute(event);
    }

    private void syncData(List<Favorite> favorites) {
        HviLogger.info(TAG, "startSyncData...");
        // 获取pending队列中新增和删除的收藏
        List<FavoriteRequest> pendingFavorites = FavoriteCacheManager.getInstance()
                .getPendingRequests();

        // 获取当前内存缓存中的数据，用以之后更新detail
        List<Favorite> cacheFavorites = FavoriteCacheManager.getInstance().getFavoriteList();

        // 使用Map去进行判断相关的信息
        Map<String, Favorite> serverFavoriteMap = FavoriteUtils.buildFavoriteMap(favorites);

        // 判断是否需要删除pending队列中的数据
        ArrayList<String> removeKeys = new ArrayList<>();
        // Worked case: a pending ADD for id A that the server already lists is dropped from the
        // queue. A pending CANCEL for B that the server no longer lists is dropped likewise. A
        // pending CANCEL for C that the server still lists stays queued, and C is removed from the
        // map so it is not shown.
        if (!CollectionUtils.isEmpty(pendingFavorites)) {
            for (FavoriteRequest request : pendingFavorites) {
                String vodId = FavoriteUtils.getVodIdFromRequest(request);
                FavoriteRequest.Type type = request.getType();

                if (FavoriteRequest.Type.ADD == type) {
                    if (serverFavoriteMap.containsKey(vodId)) {
                        removeKeys.add(vodId);
                    }
                } else if (FavoriteRequest.Type.CANCEL == type) {
                    if (!serverFavoriteMap.containsKey(vodId)) {
                        removeKeys.add(vodId);
                    } else {
                        // 更新map中的服务器状态
                        serverFavoriteMap.remove(vodId);
                    }
                }
            }
        }

        // 老数据的detail拷贝
        if (!CollectionUtils.isEmpty(cacheFavorites)) {
            // Each server entry still in the map takes the vod brief or live channel, and the
            // availability flag, from the cached favorite with the same id. Details fetched
            // earlier therefore carry over into the new list.
            for (Favorite favorite : cacheFavorites) {
                String vodId = FavoriteUtils.getVodId(favorite);
                Favorite serverFavorite = serverFavoriteMap.get(vodId);
                if (serverFavorite != null) {
                    if (favorite.isVod()) {
                        serverFavorite.setVodBriefInfo(favorite.getVodBriefInfo());
                    } else if (favorite.isChannel()) {
                        serverFavorite.setLiveChannel(favorite.getLiveChannel());
                    }
                    serverFavorite.setDetailAvailable(favorite.isDetailAvailable());
                }
            }
        }

        // The cache is updated before the queue is trimmed. The second argument is true here,
        // while the other callers in this package pass false.
        FavoriteCacheManager.getInstance().syncCacheFavorites(serverFavoriteMap.values(), true);

        // 删除pending队列中无需再请求的数据
        FavoriteCacheManager.getInstance().removePendingFavorites(removeKeys);
        HviLogger.info(TAG, "sync server data success");

        finishSync(null);
    }

    private void finishSync(BehaviorInfo errorInfo) {
        // 发送消息通知到UI
        FavoriteUtils.postSyncSuccessEvent(false);

        if (null != baseCallback) {
            baseCallback.onResult(errorInfo);
        }

        finish();
    }

    private class FavoriteSyncCallback implements ResponseListener<GetCollectionsEvent, GetCollectionsResp> {
        @Override
        public void onFailure(GetCollectionsEvent httpEvent, int errCode, String errMsg) {
            HviLogger.info(TAG, "onError, get collections failed. errorCode: " + errCode
                    + ", errorMsg: " + errMsg);
            finishSync(new BehaviorInfo(errCode, errMsg));
        }

        @Override
        public void onSuccess(GetCollectionsEvent httpEvent, GetCollectionsResp httpResponse) {
            List<Favorite> favorites = httpResponse.getFavorites();
            String lastVersion = httpResponse.getLastVersion();

            // 检查版本号，如果版本号相同，说明，服务终端不需要更新，直接发送相关消息去更新UI
            if (lastVersion != null && lastVersion.equals(httpEvent.getLastVersion())) {
                HviLogger.info(TAG,"onComplete, last version not changed, no need to sync data.");
                finishSync(null);
            } else {
                // Null entries, and entries that are neither vod nor channel, are dropped before
                // the merge. An empty or missing list still runs syncData, with an empty server
                // map.
                List<Favorite> finalFavorites = new ArrayList<>();
                if (!CollectionUtils.isEmpty(favorites)) {
                    for (Favorite favorite : favorites) {
                        if (isValidFavorite(favorite)) {
                            finalFavorites.add(favorite);
                        }
                    }
                }

                HviLogger.info(TAG, "onComplete, favorite size is " + finalFavorites.size()
                        + ", last version is " + lastVersion);

                // The new version is saved before the merge, so the next run sends it as the last
                // version.
                FavoriteConfig.getInstance().setLastVersion(lastVersion);
                syncData(finalFavorites);
            }
        }

        private boolean isValidFavorite(Favorite favorite) {
            if (favorite == null) {
                return false;
            }

            return favorite.isVod() || favorite.isChannel();
        }
    }
}
