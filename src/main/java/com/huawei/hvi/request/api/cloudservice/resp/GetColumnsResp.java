/*
 * Holds a list of Column beans from the bean.user package, distinct from the bean.Column in
 * GetCatalogResp; the list is null until set.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.user.Column;

import java.util.List;

/**
 * 产品栏目响应
 */
public class GetColumnsResp extends BaseCloudServiceResp {
    /**
     * 栏目
     */
    private List<Column> columns;

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }
}
