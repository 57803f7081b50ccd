package com.huawei.hvi.logic.api.history;

import java.util.List;

/**
 * 播放历史查询回调
 */
public interface HistoryCallback {
    /**
     * 查询成功
     *
     * @param source 查询条件中的第三方ID
     * @param list 播放历史
     * @param totalNum 历史总数
     * @param fromCache 是否来自缓存
     */
    void onHistoryLoaded(Object source, List<AggregationPlayHistory> list, int totalNum, boolean fromCache);

    /**
     * 查询失败
     *
     * @param source 查询条件中的第三方ID
     * @param retCode 错误码
     * @param faultInfo 错误信息
     * @param list 已有的播放历史
     * @param totalNum 历史总数
     */
    void onHistoryResult(Object source, int retCode, String faultInfo, List<AggregationPlayHistory> list,
            int totalNum);
}
