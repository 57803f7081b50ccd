package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.SearchFilter;

/**
 * 筛选条件响应: each condition group of the column with the values it offers.
 */
public class FilterConditionResp extends BaseCloudServiceResp {
    /**
     * 可选的筛选条件
     */
    private SearchFilter filter;

    public SearchFilter getFilter() {
        return filter;
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }
}
