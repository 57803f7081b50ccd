/*
 * Holds one page of a column's VODs with the total count, in the same shape as
 * FilteredContentResp: an int total and a VodBriefInfo list.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;

import java.util.List;

/**
 * 栏目影片列表响应: one page of a column's VODs.
 */
public class GetColumnListResp extends BaseCloudServiceResp {
    /**
     * 影片总数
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
     * The list is stored by reference and is null, not empty, until set.
     */
    public void setVodList(List<VodBriefInfo> vodList) {
        this.vodList = vodList;
    }
}
