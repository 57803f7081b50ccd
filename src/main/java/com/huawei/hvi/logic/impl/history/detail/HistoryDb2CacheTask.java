/*
 * Copies the history entries from the database into the cache table, the reverse of
 * HistoryCache2DbTask, and then reports completion through onFinally. The overridden onFinally
 * calls the completion listener with null, and only after the copy has run.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;

import java.util.List;

/**
 * 数据库整理备份缓存任务
 */
public class HistoryDb2CacheTask extends BaseHistoryTask {

    /**
     * May be null; the copy then runs and no one is told when it ends.
     */
    private BehaviorCallback completionListener;

    public HistoryDb2CacheTask(BehaviorCallback completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    protected void doTask() {

        // 获取播放历史列表
        List<AggregationPlayHistory> list = AggregationPlayHistoryManager.getInstance()
            .getAllHistoryList();

        // 保存到缓存
        HistoryCacheManager.getInstance().saveDataList(list);

        onFinally();
    }

    @Override
    protected String getTag() {
        return "HISTORY_TAG_HistoryDb2CacheTask";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    protected void onFinally() {
        super.onFinally();
        if (null != completionListener) {
            completionListener.onResult(null);
        }
    }
}
