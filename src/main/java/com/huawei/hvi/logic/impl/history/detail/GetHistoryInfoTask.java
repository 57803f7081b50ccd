/*
 * Looks up one play-history entry by vodId and hands it to a callback, reading the cache table
 * first and the database only on a cache miss. When started through execute it runs on a pool
 * thread, so the callback is invoked on that thread and not on the caller's.
 */
package com.huawei.hvi.logic.impl.history.detail;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.HistoryInfoCallback;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;

/**
 * 获取播放历史信息
 */
public class GetHistoryInfoTask extends BaseHistoryTask {

    /**
     * vodId
     */
    private String vodId;

    /**
     * 回调
     */
    private HistoryInfoCallback callback;

    public GetHistoryInfoTask(String vodId, HistoryInfoCallback callback) {
        this.vodId = vodId;
        this.callback = callback;
    }

    @Override
    protected void doTask() {

        HviLogger.info(getTag(), "doTask");

        // A null callback ends the task before any lookup, since there is nowhere to deliver a
        // result.
        if (null == callback) {
            HviLogger.info(getTag(), "doTask:callback is null,return.");
            return;
        }

        // An empty vodId still gets a callback, with null.
        if (TextUtils.isEmpty(vodId)) {
            HviLogger.info(getTag(), "doTask:vodId is null");
            callback.onHistoryInfo(null);
            return;
        }

        // 获取播放历史信息：先取缓存，缓存取不到，再取数据库。

        // 获取缓存数据

        AggregationPlayHistory playHistory = HistoryCacheManager.getInstance().getCacheData(vodId);

        // 缓存取到数据，返回
        if (null != playHistory) {
            callback.onHistoryInfo(playHistory);
            return;
        }

        // 缓存取不到数据，从数据库取
        playHistory = AggregationPlayHistoryManager.getInstance().getHistory(vodId);
        HviLogger.info(getTag(), "doTask:playHistory:" + playHistory);
        // The database result is passed on as it is, so the callback can also get null here when
        // neither source holds the entry; a database hit is not written back to the cache.
        callback.onHistoryInfo(playHistory);
    }

    @Override
    protected String getTag() {
        return "HISTORY_TAG_GetHistoryInfoTask";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }
}
