/*
 * Keeps favorites in memory in a singleton with three maps keyed by vod id: cached favorites,
 * pending requests not yet sent, and running requests already handed out for sending. Every public
 * method takes one shared lock, and the private helpers rely on the caller already holding it.
 * addFavorite and cancelFavorite change the favorites map at once and queue a pending request.
 * fetchRunningRequests moves pending requests into the running map. syncServerResult then clears
 * the running map and undoes failed changes or queues retryable ones again. getDbSnapshot merges
 * all three maps into database rows, giving a pending request priority over a running one and
 * either over a plain favorite.
 */
package com.huawei.hvi.logic.impl.favorite.manager;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.favorite.FavoriteQueryParams;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteDbInfo;
import com.huawei.hvi.logic.impl.favorite.data.FavoriteRequest;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteUtils;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This is the memory cache for favorite data.
 */
public final class FavoriteCacheManager {
    private static final String TAG = "FAVORITE_TAG_FavoriteCacheManager";
    /**
     * Eagerly created singleton; the constructor is private.
     */
    private static final FavoriteCacheManager instance = new FavoriteCacheManager();
    /**
     * Keyed by FavoriteUtils.getVodId. A favorite whose id is empty is never stored.
     */
    private Map<String, Favorite> favorites;
    /**
     * Holds at most one request per vod id. A newer request for the same id replaces the older
     * one.
     */
    private Map<String, FavoriteRequest> pendingRequests;
    /**
     * Filled only by fetchRunningRequests and emptied as a whole by syncServerResult or
     * clearCache.
     */
    private Map<String, FavoriteRequest> runningRequests;
    /**
     * Guards all three maps. No map is handed out directly; the read methods return copies.
     */
    private final Object lock = new Object();

    private FavoriteCacheManager() {
        favorites = new HashMap<>();
        pendingRequests = new HashMap<>();
        runningRequests = new HashMap<>();
    }

    public static FavoriteCacheManager getInstance() {
        return instance;
    }

    /********************************************************************************
     ********************************* Update cache part. ***************************
     ********************************************************************************/

    /**
     * update cache with the given favorites
     */
    public void syncCacheFavorites(Collection<Favorite> favoriteList, boolean clearCache) {
        synchronized (lock) {
            HviLogger.info(TAG, "sync cache favorite,need clear cache:" + clearCache);
            // The clear happens before the empty check, so clearCache=true with an empty list
            // leaves the cache empty. With false, entries merge in and an entry with the same id
            // is overwritten.
            if (clearCache) {
                favorites.clear();
            }

            if (CollectionUtils.isEmpty(favoriteList)) {
                return;
            }

            for (Favorite fav : favoriteList) {
                addFavoriteToCache(fav);
            }
        }
    }

    /**
     * update pending requests with the given requests
     */
    public void syncPendingFavorites(List<FavoriteRequest> data) {
        synchronized (lock) {
            HviLogger.info(TAG, "sync pending favorite");
            if (CollectionUtils.isEmpty((Collection) data)) {
                return;
            }

            // Each stored request goes through the same enqueue rules as a new user action. Types
            // other than ADD and CANCEL are skipped.
            for (FavoriteRequest request : data) {
                FavoriteRequest.Type type = request.getType();
                Favorite collect = request.getFavorite();
                if (FavoriteRequest.Type.ADD == type) {
                    enqueueAdd(collect);
                } else if (FavoriteRequest.Type.CANCEL == type) {
                    enqueueCancel(collect);
                }
            }
        }
    }

    /**
     * remove multiple pending requests
     */
    public void removePendingFavorites(List<String> removedList) {
        synchronized (lock) {
            HviLogger.info(TAG, "remove pending favorite");
            if (CollectionUtils.isEmpty((Collection) removedList)) {
                return;
            }

            for (String vodId : removedList) {
                // Removal is by vod id; ids not present are ignored.
                pendingRequests.remove(vodId);
            }
        }
    }

    /**
     * clear all cached favorites and requests
     */
    public void clearCache() {
        synchronized (lock) {
            HviLogger.info(TAG, "clear cache data");
            favorites.clear();
            pendingRequests.clear();
            runningRequests.clear();
        }
    }

    /**
     * sync running requests with server result
     */
    public void syncServerResult(List<FavoriteRequest> serverResult) {
        synchronized (lock) {
            HviLogger.info(TAG, "start sync server result...");
            // All running requests count as finished once a server result arrives, even an empty
            // one.
            runningRequests.clear();
            if (CollectionUtils.isEmpty((Collection) serverResult)) {
                HviLogger.warn(TAG, "sync server result, but result data is empty... ");
                return;
            }

            // sync current cache favorites with server result data.
            for (FavoriteRequest request : serverResult) {
                String vodId = FavoriteUtils.getVodIdFromRequest(request);
                if (StringUtils.isEmpty(vodId)) {
                    continue;
                }

                FavoriteRequest.Result result = request.getResult();
                Favorite data = request.getFavorite();
                FavoriteRequest.Type type = request.getType();
                // FAILED undoes the change made to the cache ahead of the server. A failed add
                // removes the favorite again, and a failed cancel puts it back.
                if (FavoriteRequest.Result.FAILED == result) {
                    if (FavoriteRequest.Type.ADD == type) {
                        removeFavoriteFromCache(data);
                    } else if (FavoriteRequest.Type.CANCEL == type) {
                        addFavoriteToCache(data);
                    }
                } else if (FavoriteRequest.Result.FAILED_AND_RETRY == result) {
                    // A newer pending request for the same id wins over the retry.
                    // fetchRunningRequests takes only requests with retry count 0, so a request
                    // queued again here stays pending and keeps appearing in getDbSnapshot.
                    if (!pendingRequests.containsKey(vodId)) {
                        request.setRetryCount(request.getRetryCount() + 1);
                        pendingRequests.put(vodId, request);
                    }
                }
            }
        }
    }

    /********************************************************************************
     ******************************* Query from cache part. *************************
     ********************************************************************************/

    /** 查询全部的收藏列表信息 */
    public List<Favorite> getFavoriteList() {
        synchronized (lock) {
            // Returns a copy in HashMap order, so callers can change the list without affecting
            // the cache.
            return new ArrayList<>(favorites.values());
        }
    }

    /** 查询全部的直播收藏列表信息 */
    public List<Favorite> getChannelFavorites() {
        synchronized (lock) {
            List<Favorite> channels = new ArrayList<>();
            Collection<Favorite> favoriteList = favorites.values();
            if (!CollectionUtils.isEmpty(favoriteList)) {
                for (Favorite favorite : favoriteList) {
                    if (favorite.isChannel()) {
                        channels.add(favorite);
                    }
                }
            }
            return channels;
        }
    }

    /**
     * A null queryPr returns an empty list, not every favorite. A favorite is kept only when none
     * of the three filters rejects it. For example, with no content types, spIds [1] and
     * categories [DEFAULT], a VOD favorite with spId "1" is kept and one with "2" is dropped.
     */
    public List<Favorite> queryFavorites(FavoriteQueryParams queryPr) {
        synchronized (lock) {
            List<Favorite> queryList = new ArrayList<>();
            Collection<Favorite> favoriteList = favorites.values();
            if (CollectionUtils.isEmpty(favoriteList)) {
                return queryList;
            }
            // 查询参数
            if (queryPr != null) {
                for (Favorite favorite: favoriteList) {
                    if (favorite == null) {
                        continue;
                    }
                    boolean filter = shouldFilterByContentType(favorite, queryPr.getContentTypes()) ||
                            shouldFilterBySpId(favorite, queryPr.getSpIds()) ||
                            shouldFilterByCategory(favorite, queryPr.getCategoryTypes());
                    // 1. 过滤所有传入的ContentType
                    // 2. 过滤所有spId
                    // 3. 如果category的类型为DEFAULT，不过滤
                    // 4. 过滤不匹配serverCategory的收藏
                    if (!filter) {
                        queryList.add(favorite);
                    }
                }
            }
            return queryList;
        }
    }

    /**
     * Returns false, meaning keep, when the list is null or empty, when it contains DEFAULT, or
     * when any non-null entry's value equals the favorite's category.
     */
    private boolean shouldFilterByCategory(Favorite favorite, List<Favorite.CategoryType> serverCategoryTypes) {
        // 如果传入category 只查DEFAULT类型的视频，本地缓存无需过滤
        if (CollectionUtils.isEmpty((Collection) serverCategoryTypes) ||
                serverCategoryTypes.contains(Favorite.CategoryType.DEFAULT)) {
            return false;
        }
        for (Favorite.CategoryType categoryType : serverCategoryTypes) {
            if (categoryType != null && StringUtils.equals(categoryType.getValue(), favorite.getCategory())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each Integer is turned into a string before comparing, so 5 matches spId "5". A null entry
     * becomes "null".
     */
    private boolean shouldFilterBySpId(Favorite favorite, List<Integer> spIds) {
        // 如果传入spId 只查对应spId的视频，本地缓存过滤再起作用
        if (CollectionUtils.isEmpty((Collection) spIds)) {
            return false;
        }
        for (Integer spId : spIds) {
            if (StringUtils.equals(String.valueOf(spId), favorite.getSpId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Non-VOD favorites are rejected even when no content types are given, so queryFavorites
     * returns VOD items only. Matching compares each type's toString() with favorite.getType().
     */
    private boolean shouldFilterByContentType(Favorite favorite, List<Favorite.NewContentType> contentTypes) {
        // 非点播的收藏全部过滤
        if (!favorite.isVod()) {
            return true;
        }
        // 未传入需要查的contentType时，本地缓存无需过滤
        if (CollectionUtils.isEmpty((Collection) contentTypes)) {
            return false;
        }
        for (Favorite.NewContentType contentType : contentTypes) {
            if (contentType != null && StringUtils.equals(contentType.toString(), favorite.getType())) {
                return false;
            }
        }
        return true;
    }

    /********************************************************************************
     ****************************** Other operations part. **************************
     ********************************************************************************/

    public List<FavoriteRequest> getPendingRequests() {
        synchronized (lock) {
            return new ArrayList<>(pendingRequests.values());
        }
    }

    /**
     * Returns a copy, so the caller can check ids without holding the lock.
     */
    public Map<String, FavoriteRequest> getPendingRequestMap() {
        synchronized (lock) {
            return new HashMap<>(pendingRequests);
        }
    }

    public boolean containsFavorite(String vodId) {
        synchronized (lock) {
            // A null id gives false without a map lookup.
            return vodId != null && favorites.containsKey(vodId);
        }
    }

    /**
     * 根据传入类型查找视频是否在缓存中
     * 如果type传入null或者DEFAULT，不过滤
     * 反之，比较contentId对应收藏的category是否与传入类型一致
     * @param vodId contentId
     * @param type 收藏的大小类型
     * @return 收藏是否存在
     */
    public boolean containsFavoriteInCategory(String vodId, Favorite.CategoryType type) {
        synchronized (lock) {
            if (vodId == null) {
                return false;
            }
            if (type == null || Favorite.CategoryType.DEFAULT == type) {
                return favorites.containsKey(vodId);
            }
            Favorite favorite = favorites.get(vodId);
            // A cached favorite with a null category does not match, because equals is called on
            // the type's value.
            return favorite != null && type.getValue().equals(favorite.getCategory());
        }
    }

    /**
     * fetch the jobs which need to be sent to be processed.
     */
    public List<FavoriteRequest> fetchRunningRequests() {
        synchronized (lock) {
            HviLogger.info(TAG, "start get running request list");
            // Limit applied separately to ADD requests and to CANCEL requests.
            final int maxSeverCount = 100;
            List<FavoriteRequest> result = new ArrayList<>();
            List<FavoriteRequest> requests = new ArrayList<>();
            Iterator<Map.Entry<String, FavoriteRequest>> iterator = pendingRequests.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, FavoriteRequest> entry = iterator.next();
                String vodId = entry.getKey();
                FavoriteRequest request = entry.getValue();

                // 新增和取消请求各自最多取出100个，重试过的请求不取出
                if (request.getType() == FavoriteRequest.Type.ADD && request.getRetryCount() <= 0) {
                    if (result.size() < maxSeverCount) {
                        result.add(request);
                        // Recording the request as running lets enqueueRequest spot a repeat of
                        // the same action while it is sent.
                        runningRequests.put(vodId, request);
                        iterator.remove();
                    }
                } else if (request.getType() == FavoriteRequest.Type.CANCEL && request.getRetryCount() <= 0) {
                    if (requests.size() < maxSeverCount) {
                        requests.add(request);
                        runningRequests.put(vodId, request);
                        iterator.remove();
                    }
                }
            }
            HviLogger.info(TAG, "get running request list finish");
            // Adds come first in the returned list, then cancels.
            result.addAll(requests);
            return result;
        }
    }

    public List<FavoriteDbInfo> getDbSnapshot() {
        synchronized (lock) {
            HviLogger.info(TAG, "start get cache request snapShot list");
            List<FavoriteDbInfo> result = new ArrayList<>();
            // The union of ids from all three maps, so each id yields at most one row.
            HashSet<String> set = new HashSet<>();
            set.addAll(favorites.keySet());
            set.addAll(pendingRequests.keySet());
            set.addAll(runningRequests.keySet());

            for (String vodId : set) {
                // The pending request holds the latest action not yet sent, so it comes first.
                // Both request maps give UPDATE_ADD or UPDATE_DELETE depending on type.
                FavoriteRequest request = pendingRequests.get(vodId);
                if (request != null) {
                    FavoriteDbInfo dbInfo = FavoriteUtils.toDbInfo(request.getFavorite());
                    dbInfo.setState(request.getType() == FavoriteRequest.Type.ADD ? FavoriteDbInfo.State.UPDATE_ADD : FavoriteDbInfo.State.UPDATE_DELETE);
                    result.add(dbInfo);
                    continue;
                }

                request = runningRequests.get(vodId);
                if (request != null) {
                    FavoriteDbInfo dbInfo = FavoriteUtils.toDbInfo(request.getFavorite());
                    dbInfo.setState(request.getType() == FavoriteRequest.Type.ADD ? FavoriteDbInfo.State.UPDATE_ADD : FavoriteDbInfo.State.UPDATE_DELETE);
                    result.add(dbInfo);
                    continue;
                }

                // A plain cached favorite with no request becomes an ADD row. An id found in none
                // of the maps, such as one whose cancel succeeded, gives no row.
                Favorite data = favorites.get(vodId);
                if (data != null) {
                    FavoriteDbInfo dbInfo = FavoriteUtils.toDbInfo(data);
                    dbInfo.setState(FavoriteDbInfo.State.ADD);
                    result.add(dbInfo);
                }
            }
            HviLogger.info(TAG, "get cache request snapShot list finish");
            return result;
        }
    }

    public void addFavorite(Favorite collect) {
        synchronized (lock) {
            HviLogger.info(TAG, "add favorite");
            // The favorite is stamped with create time, detail flag and stored VOD info before it
            // is cached and queued. The cache and the request share that same object.
            prepareFavorite(collect);
            addFavoriteToCache(collect);
            enqueueAdd(collect);
        }
    }

    /**
     * A null favorite is left alone. Caching and queuing then drop it for lack of an id.
     */
    private void prepareFavorite(Favorite collect) {
        if (collect != null) {
            collect.setCreateTime(System.currentTimeMillis());
            collect.setDetailAvailable(true);
            FavoriteUtils.storeVodInfoJson(collect);
        }
    }

    public void cancelFavorite(Favorite collect) {
        synchronized (lock) {
            HviLogger.info(TAG, "cancel favorite");
            // The favorite is removed from the cache first, so isFavorite gives false at once
            // while the cancel is still pending.
            removeFavoriteFromCache(collect);
            enqueueCancel(collect);
        }
    }

    private void addFavoriteToCache(Favorite favorite) {
        String vodId = FavoriteUtils.getVodId(favorite);
        if (StringUtils.isEmpty(vodId)) {
            HviLogger.info(TAG, "addFavoriteInCache, invalid favorite.");
            return;
        }
        // Replaces any earlier favorite with the same id.
        favorites.put(vodId, favorite);
    }

    private void removeFavoriteFromCache(Favorite favorite) {
        String vodId = FavoriteUtils.getVodId(favorite);
        if (StringUtils.isEmpty(vodId)) {
            HviLogger.info(TAG, "cancelFavoriteInCache, invalid favorite.");
            return;
        }
        favorites.remove(vodId);
    }

    private void enqueueAdd(Favorite collect) {
        enqueueRequest(FavoriteRequest.Type.ADD, collect);
    }

    private void enqueueCancel(Favorite collect) {
        enqueueRequest(FavoriteRequest.Type.CANCEL, collect);
    }

    private void enqueueRequest(FavoriteRequest.Type type, Favorite favorite) {
        String vodId = FavoriteUtils.getVodId(favorite);
        if (StringUtils.isEmpty(vodId)) {
            HviLogger.warn(TAG, "operate pending list, but favorite is invalid, operate type is " + type);
            return;
        }

        HviLogger.info(TAG, "operate pending list, operate type is " + type + ", favorite id is " + vodId);
        // 相同类型的请求正在执行时，移除待处理的请求，否则加入待处理列表
        if (isSameRunningRequest(type, vodId)) {
            HviLogger.info(TAG, "operate pending list, same request is running.");
            pendingRequests.remove(vodId);
        } else {
            HviLogger.info(TAG, "operate pending list, add new request success.");
            pendingRequests.put(vodId, FavoriteRequest.create(type, favorite));
        }
    }

    private boolean isSameRunningRequest(FavoriteRequest.Type type, String vodId) {
        if (type == null || vodId == null) {
            return false;
        }
        FavoriteRequest favoriteRequest = runningRequests.get(vodId);
        // Besides the type, the stored request's own id must equal the map key.
        return favoriteRequest != null
                && type == favoriteRequest.getType()
                && vodId.equals(FavoriteUtils.getVodIdFromRequest(favoriteRequest));
    }
}
