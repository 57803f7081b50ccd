/*
 * Keeps one shared chain of favorite tasks and answers favorite queries from the local cache,
 * optionally followed by a detail lookup. Add and cancel calls change FavoriteCacheManager first,
 * then start the shared cacheTask and dbTask. refreshCache starts the chain FavoriteDb2CacheTask,
 * then FavoriteSyncTask, then FavoriteRequestTask, then FavoriteCache2DbTask; each callback starts
 * the next task. Queries build a page from the cache and may deliver several results over time.
 * Every result reaches the caller through a Runnable posted to the main looper, so callbacks never
 * run on the calling stack.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.account.IAccountLogic;
import com.huawei.hvi.logic.api.favorite.FavoriteCallback;
import com.huawei.hvi.logic.api.favorite.FavoriteListCallback;
import com.huawei.hvi.logic.api.favorite.FavoriteQueryParams;
import com.huawei.hvi.logic.api.favorite.FavoriteResultCallback;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.base.BehaviorInfo;
import com.huawei.hvi.logic.impl.favorite.listener.FavoriteDetailListener;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteCacheManager;
import com.huawei.hvi.logic.impl.favorite.manager.FavoriteDbManager;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteUtils;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理收藏任务的启动顺序，以及执行结果回调
 *
 */
public final class FavoriteTaskManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final FavoriteTaskManager instance = new FavoriteTaskManager();

    private FavoriteCache2DbTask cacheTask = new FavoriteCache2DbTask();

    /**
     * The callback ignores ret, so cacheTask starts after dbTask whether or not dbTask succeeded.
     */
    private FavoriteRequestTask dbTask = new FavoriteRequestTask(new BehaviorCallback() {
        @Override
        public void onResult(BehaviorInfo ret) {
            cacheTask.start();
        }
    });

    /**
     * When the sync task finishes, with any result, it starts the shared dbTask, which in turn
     * starts cacheTask.
     */
    private FavoriteSyncTask syncTask = new FavoriteSyncTask(new BehaviorCallback() {
        @Override
        public void onResult(BehaviorInfo ret) {
            dbTask.start();
        }
    });

    /**
     * This is the head of the chain that refreshCache starts. The callbacks read the other fields
     * only when they run, so the order in which the fields are declared does not matter.
     */
    private FavoriteDb2CacheTask dbToCacheTask = new FavoriteDb2CacheTask(new BehaviorCallback() {

        @Override
        public void onResult(BehaviorInfo ret) {
            syncTask.start();
        }
    });

    private FavoriteTaskManager() {
    }

    public static FavoriteTaskManager getInstance() {
        return instance;
    }

    /**
     * 收藏操作
     *
     * @param favorite 收藏数据
     */
    public void addFavorite(Favorite favorite) {
        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "start add favorite.");
        // The cache is changed before the tasks start, so the tasks see the new favorite.
        FavoriteCacheManager.getInstance().addFavorite(favorite);
        startSyncTasks();
    }

    /**
     * 取消收藏操作
     *
     * @param favorite 收藏数据
     */
    public void cancelFavorite(Favorite favorite) {
        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "start cancel favorite.");
        FavoriteCacheManager.getInstance().cancelFavorite(favorite);
        startSyncTasks();
    }

    /**
     * 批量取消收藏操作
     *
     * @param favorites 收藏列表
     */
    public void batchCancelFavorite(List<Favorite> favorites) {
        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "start batch cancel favorite.");
        // A null or empty list returns here, so no sync tasks are started.
        if (CollectionUtils.isEmpty(favorites)) {
            return;
        }

        // Every favorite is cancelled in the cache first, and the tasks start once for the whole
        // batch rather than once per item.
        for (Favorite favorite : favorites) {
            FavoriteCacheManager.getInstance().cancelFavorite(favorite);
        }
        startSyncTasks();
    }

    /**
     * 查询点播或直播收藏列表
     *
     * @param offset  起始位置
     * @param num     最大值
     * @param isVod   是否点播
     * @param videoType 收藏的内容类型
     */
    public void queryFavorites(final int offset, final int num, final FavoriteCallback callback, final boolean isVod,
        Favorite.CategoryType videoType) {
        // The single content type is wrapped in a one-element list because FavoriteQueryParams
        // takes a list of types.
        List<Favorite.CategoryType> typeList = new ArrayList<>();
        typeList.add(videoType);
        queryFavoritesWithDetail(FavoriteQueryParams.of(offset, num, null, null, typeList), callback, isVod);
    }

    /**
     * 分页查询收藏详情列表
     * @param queryConditions 查询条件
     * @param callback 回调
     * @param isVod 是否是点播
     */
    public void queryFavoritesWithDetail(final FavoriteQueryParams queryConditions, final FavoriteCallback callback,
        final boolean isVod) {

        // With no callback there is nobody to notify, so the call only logs and returns.
        if (callback == null) {
            HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager", "queryFavoritesWithDetail,callback is null");
            return;
        }
        if (queryConditions == null) {
            HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager", "queryFavoritesWithDetail,queryConditions is null");
            // A missing query is reported as failure code 1 with that code's status text, an empty
            // list and a total of 0.
            notifyFailure(callback, 1, StatusText.describeStatus(1),
                    new ArrayList<Favorite>(), 0);
            return;
        }

        IAccountLogic accountLogic = LogicManager.getLogic(IAccountLogic.class);
        // A user who is not logged in gets an empty success result with isCache false, and no task
        // is started.
        if (!accountLogic.hasAccountLogin()) {
            HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager", "queryFavoritesWithDetail,account not login");
            notifySuccess(callback, new ArrayList<Favorite>(), 0, false);
            return;
        }

        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager",
            "query favorites with detail, queryConditions: " + queryConditions + ",is vod: " + isVod);
        // The page is computed from the current cache before branching, so both paths below start
        // from the same snapshot.
        QueryResult pageResult = obtainQueryResult(isVod, queryConditions);

        // At offset 0 the callback can fire up to three times: first the cached page (isCache
        // true), then the page re-read after the FavoriteDb2CacheTask run (isCache true), then the
        // detail result or a failure. A later offset skips the local refresh and goes straight to
        // the detail query with the cached page.
        if (queryConditions.getOffPosition() == 0) {
            // 如果收藏起始位置是0，先返回本地缓存的收藏数据
            notifySuccess(callback, pageResult.favorites, pageResult.totalNum, true);

            // A new task instance is used instead of the shared dbToCacheTask, so this query's own
            // callback chain runs when it completes.
            new FavoriteDb2CacheTask(new BehaviorCallback() {
                @Override
                public void onResult(BehaviorInfo ret) {
                    HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "favorite db 2 cache task finished");
                    // The page is rebuilt because the task just run may have changed the cache
                    // contents.
                    QueryResult result = obtainQueryResult(isVod, queryConditions);
                    notifySuccess(callback, result.favorites, result.totalNum, true);

                    new FavoriteSyncTask(new BehaviorCallback() {
                        @Override
                        public void onResult(BehaviorInfo ret) {
                            HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "favorite sync task finished");
                            // The shared dbTask starts here, which chains on to cacheTask,
                            // independent of this query's outcome.
                            dbTask.start();

                            QueryResult result = obtainQueryResult(isVod, queryConditions);
                            // 同步失败且没有收藏数据时回调失败，否则查询收藏详情
                            if (ret == null || !CollectionUtils.isEmpty(result.favorites)) {
                                startFavoriteDetailQueryTask(callback, result.favorites, result.totalNum, isVod);
                            } else {
                                HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager",
                                    "favorite sync task error and favoriteList is empty.");
                                // ret is non-null in this branch, so its code and name can be read
                                // directly.
                                notifyFailure(callback, ret.getCode(), ret.getName(), result.favorites,
                                    result.totalNum);
                            }
                        }
                    }).start();
                }
            }).start();
        } else {
            // 如果收藏起始不是0的话，直接去云端查
            startFavoriteDetailQueryTask(callback, pageResult.favorites, pageResult.totalNum, isVod);
        }
    }

    /**
     * For VOD the cache is filtered by the query conditions. For channels every channel favorite
     * is taken, and the conditions only control paging.
     */
    private QueryResult obtainQueryResult(boolean isVod, FavoriteQueryParams queryConditions) {
        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "obtain Query Result");
        List<Favorite> favorites;
        if (isVod) {
            favorites = FavoriteCacheManager.getInstance().queryFavorites(queryConditions);
        } else {
            favorites = FavoriteCacheManager.getInstance().getChannelFavorites();
        }

        // The full list is sorted in place before it is sliced, so that consecutive offsets walk
        // one stable order.
        FavoriteUtils.sortFavorites(favorites);

        // The total counts every matching favorite, not just the returned page.
        int totalNum = favorites.size();

        // 仅返回用户需要的分页数量
        int startIndex = queryConditions.getOffPosition();
        // For example, with 45 favorites, offset 40 and page size 20, listSize = min(45, 60) = 45,
        // giving items 40 to 44 (5 items) and a totalNum of 45.
        int listSize = Math.min(totalNum, startIndex + queryConditions.getPageSize());
        List<Favorite> pageFavorites = CollectionUtils.subList(favorites, startIndex, listSize);
        return new QueryResult(pageFavorites, totalNum);
    }

    /**
     * 启动点播收藏或直播收藏的异步任务来获取收藏详情
     * @param callback 回调函数
     * @param favorites 收藏列表
     * @param totalNum 总数
     * @param isVod 是否是点播
     */
    private void startFavoriteDetailQueryTask(FavoriteCallback callback, List<Favorite> favorites, int totalNum, boolean isVod) {
        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "startFavoriteDetailQueryTask,isVod:" + isVod);
        // The task is built before the empty check, but it is started only when there is something
        // to look up.
        FavoriteDetailQueryTask detailQueryTask = isVod
            ? new VodFavorDetailQueryTask(new FavoriteDetailCallback(callback, totalNum), favorites)
            : new ChannelFavoriteDetailQueryTask(new FavoriteDetailCallback(callback, totalNum),
                favorites);

        // An empty page ends the query at once with isCache false, which tells the caller this is
        // the final answer.
        if (CollectionUtils.isEmpty(favorites)) {
            // 如果已经没有更多数据，直接回调
            HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "no more data,no need to query detail");
            notifySuccess(callback, favorites, totalNum, false);
        } else {
            // 否则启动任务获取收藏详情数据
            detailQueryTask.start();
        }
    }

    /**
     * 查询直播收藏列表，不支持翻页，返回全部收藏，不带收藏详情
     *
     * @param callback 回调
     */
    public void queryChannelWithoutDetail(final FavoriteResultCallback callback) {
        // A null callback returns silently; unlike queryFavoritesWithDetail, nothing is logged.
        if (callback == null) {
            return;
        }

        IAccountLogic accountLogic = LogicManager.getLogic(IAccountLogic.class);
        if (!accountLogic.hasAccountLogin()) {
            HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager", "queryChannelWithoutDetail,account not login");
            // As in queryFavoritesWithDetail, a logged-out user gets an empty, non-cache success.
            notifySuccess(callback, new ArrayList<Favorite>(), 0, false);
            return;
        }

        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "query channel favorites without detail");
        List<Favorite> favorites = FavoriteCacheManager.getInstance().getChannelFavorites();
        // Cached channel favorites are returned right away. Otherwise FavoriteDb2CacheTask runs
        // first, and only if that still leaves none does a FavoriteSyncTask run.
        if (CollectionUtils.isEmpty(favorites)) {
            new FavoriteDb2CacheTask(new BehaviorCallback() {
                @Override
                public void onResult(BehaviorInfo ret) {
                    HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "favorite db 2 cache task finished");
                    List<Favorite> result = FavoriteCacheManager.getInstance().getChannelFavorites();
                    // Still empty after the FavoriteDb2CacheTask run: a FavoriteSyncTask is
                    // started, and its result decides the callback.
                    if (CollectionUtils.isEmpty(result)) {
                        // 本地DB中没有收藏，尝试重新拉取一次同步数据
                        new FavoriteSyncTask(new BehaviorCallback() {
                            @Override
                            public void onResult(BehaviorInfo ret) {
                                HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "favorite sync task finished");
                                // The shared dbTask starts after the sync, just as in
                                // queryFavoritesWithDetail.
                                dbTask.start();
                                List<Favorite> result = FavoriteCacheManager.getInstance().getChannelFavorites();
                                // The rule matches queryFavoritesWithDetail: a null ret or any
                                // channel favorites means success; a non-null ret with none means
                                // failure.
                                if (ret == null || !CollectionUtils.isEmpty(result)) {
                                    // isCache is false here because this list was read after a
                                    // sync task, unlike the two cache-only answers.
                                    notifySuccess(callback, result, result.size(), false);
                                } else {
                                    HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager",
                                        "favorite sync task error and favoriteList is empty.");
                                    notifyFailure(callback, ret.getCode(), ret.getName(), result, result.size());
                                }
                            }
                        }).start();
                    } else {
                        // 本地存储数据更新完毕后回调，均是缓存
                        notifySuccess(callback, result, result.size(), true);
                    }
                }
            }).start();
        } else {
            // 如果缓存中存在数据，则先从缓存中读取数据返回
            notifySuccess(callback, favorites, favorites.size(), true);
        }
    }

    /**
     * 触发本地cache刷新
     */
    public void refreshCache() {
        // Starts the full shared chain: FavoriteDb2CacheTask, FavoriteSyncTask,
        // FavoriteRequestTask, FavoriteCache2DbTask.
        dbToCacheTask.start();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // The cache is cleared, then all database favorites are deleted, then a sync-success event
        // is posted with true.
        FavoriteCacheManager.getInstance().clearCache();
        FavoriteDbManager.getInstance().deleteAllFavorites();
        HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "clear cache data success");
        FavoriteUtils.postSyncSuccessEvent(true);
    }

    private void startSyncTasks() {
        // Both tasks start at once rather than in sequence. cacheTask starts again when dbTask's
        // callback fires.
        cacheTask.start();
        dbTask.start();
    }

    private void notifySuccess(FavoriteCallback callback, List<Favorite> favorites, int totalNum, boolean isCache) {
        // Posting to the main looper delivers the result later on the main thread, in posting
        // order, even when called from a task callback.
        new Handler(Looper.getMainLooper()).post(new SuccessNotifier(callback, favorites, totalNum, isCache));
    }

    private void notifyFailure(
        FavoriteCallback callback, int resultCode, String errorMsg, List<Favorite> favorites, int totalNum) {
        new Handler(Looper.getMainLooper()).post(new FailureNotifier(callback, resultCode, errorMsg, favorites, totalNum));
    }

    /**
     * Holds one page of favorites together with the total count of all matches before paging.
     */
    private static class QueryResult {

        List<Favorite> favorites;

        int totalNum;

        QueryResult(List<Favorite> favorites, int totalNum) {
            this.favorites = favorites;
            this.totalNum = totalNum;
        }
    }

    /**
     * An inner (non-static) class so that it can start the outer cacheTask. totalNum is the
     * pre-paging total, because the detail task only sees the page.
     */
    private class FavoriteDetailCallback implements FavoriteDetailListener {

        FavoriteCallback callback;

        int totalNum;

        FavoriteDetailCallback(FavoriteCallback callback, int totalNum) {
            this.callback = callback;
            this.totalNum = totalNum;
        }

        @Override
        public void onSuccess(List<Favorite> favorites) {
            HviLogger.info("FAVORITE_TAG_FavoriteTaskManager", "favorite detail query success");

            // cacheTask starts in both success and failure, before the caller is notified.
            cacheTask.start();

            notifySuccess(callback, favorites, totalNum, false);
        }

        @Override
        public void onFailure(int errorCode, String errMsg, List<Favorite> favorites) {
            HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager", "favorite detail query failed," + "errCode: " + errorCode
                + ", errMsg: " + errMsg);
            cacheTask.start();

            notifyFailure(callback, errorCode, errMsg, favorites, totalNum);
        }

    }

    private static class SuccessNotifier implements Runnable {

        FavoriteCallback callback;

        List<Favorite> favorites;

        int totalNum;

        boolean isCache;

        SuccessNotifier(FavoriteCallback callback, List<Favorite> favorites, int totalNum, boolean isCache) {
            this.callback = callback;
            this.favorites = favorites;
            this.totalNum = totalNum;
            this.isCache = isCache;
        }

        @Override
        public void run() {
            HviLogger.info("FAVORITE_TAG_FavoriteTaskManager",
                "query favorList callback success,totalNum is :" + totalNum + ",is cache :" + isCache);

            // Success always goes through onFavoritesLoaded, whatever the callback's subtype.
            callback.onFavoritesLoaded(favorites, totalNum, isCache);
        }
    }

    private static class FailureNotifier implements Runnable {

        FavoriteCallback callback;

        int errCode;

        String errMsg;

        List<Favorite> favorites;

        int totalNum;

        FailureNotifier(FavoriteCallback callback, int errCode, String errMsg, List<Favorite> favorites, int totalNum) {
            this.callback = callback;
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.favorites = favorites;
            this.totalNum = totalNum;
        }

        @Override
        public void run() {
            // FavoriteResultCallback is checked first and receives only the code and message.
            // FavoriteListCallback also receives the list and total. A callback of neither type
            // gets no failure notice.
            if (callback instanceof FavoriteResultCallback) {
                HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager",
                    "query favorList callback fail,errCode :" + errCode + ",errMsg:" + errMsg);
                ((FavoriteResultCallback) callback).onFavoriteResult(errCode, errMsg);
            } else if (callback instanceof FavoriteListCallback) {
                HviLogger.warn("FAVORITE_TAG_FavoriteTaskManager",
                    "query favorList callback fail,errCode :" + errCode + ",errMsg:" + errMsg + "totalNum:" + totalNum);
                ((FavoriteListCallback) callback).onFavoriteListResult(errCode, errMsg, favorites, totalNum);
            }
        }
    }

}
