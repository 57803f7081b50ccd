/*
 * Holds the total number of VODs that match and one page of them; total is an int that reads 0
 * when absent, while vodList is null.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;

import java.util.List;

/**
 * 条件筛选影片响应: one page of the matching VODs.
 */
public class FilteredContentResp extends BaseCloudServiceResp {
    /**
     * 匹配总数
     */
    private int total;

    /**
     * 本页影片
     */
    private List<VodBriefInfo> vodList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VodBriefInfo> getVodList() {
        return vodList;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setVodList(List<VodBriefInfo> vodList) {
        this.vodList = vodList;
    }
}
