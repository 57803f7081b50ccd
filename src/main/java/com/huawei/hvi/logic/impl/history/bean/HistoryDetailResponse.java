/*
 * Bundles one page of play history with its total count, query id and offset, so the detail task
 * can fill in details and report the page back with the context it was asked for. All four fields
 * are final and set only through the constructor.
 */
package com.huawei.hvi.logic.impl.history.bean;

import com.huawei.hvi.logic.api.history.AggregationPlayHistory;

import java.util.List;

/**
 * 一页播放历史的查询结果，交给详情查询任务补全详情
 */
public class HistoryDetailResponse {
    /**
     * 本页的播放历史
     */
    private final List<AggregationPlayHistory> historyList;

    /**
     * 缓存中符合条件的历史总数
     */
    private final int totalSize;

    /**
     * 查询条件中的第三方ID，原样交给回调
     */
    private final Object spId;

    /**
     * 本页在列表中的偏移量，0为首页
     */
    private final int offPosition;

    /**
     * Stores the list reference as passed, without a copy, so later changes to that list are
     * visible through getHistoryList. A null list is stored too.
     */
    public HistoryDetailResponse(List<AggregationPlayHistory> historyList, int totalSize, Object spId,
            int offPosition) {
        this.historyList = historyList;
        this.totalSize = totalSize;
        this.spId = spId;
        this.offPosition = offPosition;
    }

    public List<AggregationPlayHistory> getHistoryList() {
        return historyList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public Object getSpId() {
        return spId;
    }

    public int getOffPosition() {
        return offPosition;
    }
}
