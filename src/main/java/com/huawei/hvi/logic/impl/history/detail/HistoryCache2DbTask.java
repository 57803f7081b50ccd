/*
 * Rebuilds the history database from the cache table. It first clears the database through
 * deleteAllExceptTransfer and then inserts the cached entries in the order getAllSorted returns
 * them. It publishes no event and has no completion callback.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;

import java.util.List;

/**
 * 播放缓存整理数据库任务
 */
public class HistoryCache2DbTask extends BaseHistoryTask {

    @Override
    protected String getTag() {
        return "HISTORY_TAG_HistoryCache2DbTask";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    protected void doTask() {
        // 清理数据库
        AggregationPlayHistoryManager.getInstance().deleteAllExceptTransfer();

        // 获取缓存表
        List<AggregationPlayHistory> list = HistoryCacheManager.getInstance().getAllSorted();

        // 插入数据库
        AggregationPlayHistoryManager.getInstance().insertHistoryList(list);
    }
}
