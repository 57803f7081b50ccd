/*
 * Holds one play history query outcome: a return code, the total count, whether the data came from
 * cache, and the AggregationPlayHistory list, all through plain getters and setters.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;

import java.util.List;

/**
 * 播放历史查询结果
 */
public class QueryHistoryResult extends CustomFieldHolder {
    /**
     * totalNum and retCode start at -1 rather than 0, so a result that was never filled in is not
     * read as zero items or as a 0 code.
     */
    private int totalNum = -1;
    private int retCode = -1;
    private boolean cache = false;
    /**
     * Null until setList is called; no empty list is created.
     */
    private List<AggregationPlayHistory> list;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public List<AggregationPlayHistory> getList() {
        return list;
    }

    public void setList(List<AggregationPlayHistory> list) {
        this.list = list;
    }
}
