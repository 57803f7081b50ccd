/*
 * Removes login data from the history cache table first and then from the database, on a pool
 * thread when started through execute; it publishes no event and reports no completion.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;

/**
 * 清除播放历史任务
 */
public class ClearHistoryDataTask extends BaseHistoryTask {

    @Override
    protected void doTask() {
        HistoryCacheManager.getInstance().removeLoginData();
        AggregationPlayHistoryManager.getInstance().deleteAllLoginData();
    }

    @Override
    protected String getTag() {
        return "HISTORY_TAG_ClearHistoryDataTask";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }
}
