package com.huawei.hvi.logic.api.history;

/**
 * 单条播放历史信息获取接口
 *
 */
public interface HistoryInfoCallback {

    /**
     * onHistoryInfo
     *
     * @param history history
     */
    void onHistoryInfo(AggregationPlayHistory history);
}
