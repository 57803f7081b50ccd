/*
 * Reports a user's per-item rights as a totalCount and a list that reuses
 * GetUserTvodRightResp.UserTvodRight items. The two are set independently, so nothing here keeps
 * the list's size equal to totalCount, and an absent count reads as 0.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import java.util.List;

/**
 * 用户单点权益响应
 */
public class GetUserTvodsResp extends BaseCloudServiceResp {
    /**
     * 总数
     */
    private int totalCount;

    /**
     * 单点权益
     */
    private List<GetUserTvodRightResp.UserTvodRight> userTvods;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<GetUserTvodRightResp.UserTvodRight> getUserTvods() {
        return userTvods;
    }

    public void setUserTvods(List<GetUserTvodRightResp.UserTvodRight> userTvods) {
        this.userTvods = userTvods;
    }
}
