/*
 * Holds a catalog's ID and name, the total number of its sub-columns and one page of them. The
 * columns are Column beans from the bean package, not the bean.user Column that GetColumnsResp
 * uses.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.Column;

import java.util.List;

/**
 * 栏目详情响应: a catalog and one page of its columns.
 */
public class GetCatalogResp extends BaseCloudServiceResp {
    /**
     * 栏目ID
     */
    private String catalogId;

    /**
     * 栏目名称
     */
    private String catalogName;

    /**
     * 子栏目总数
     */
    private int total;

    /**
     * 本页子栏目
     */
    private List<Column> columns;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The total is independent of columns.size() and reads 0 when absent.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * The list is stored by reference and is null until set.
     */
    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }
}
