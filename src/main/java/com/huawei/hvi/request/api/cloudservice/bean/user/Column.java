/*
 * Holds one product column (its id, name, compatibility bounds, packages and child columns) as
 * plain Serializable fields. Because subColumns holds more Column objects, a column is the root of
 * a tree. Code that walks it must recurse through subColumns and treat null or an empty list as a
 * leaf.
 */
package com.huawei.hvi.request.api.cloudservice.bean.user;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 产品栏目: a column of the product service, with its packages and sub-columns.
 */
public class Column extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps serialized columns readable; changing it breaks earlier
     * stored forms.
     */
    private static final long serialVersionUID = 1483626410127465347L;

    /**
     * 栏目ID
     */
    private String columnId;

    /**
     * 栏目名称
     */
    private String columnName;

    /**
     * 兼容信息
     */
    private CompatInfo compat;

    /**
     * 包周期列表
     */
    private List<Package> packages;

    /**
     * 子栏目
     */
    private List<Column> subColumns;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * The bounds are inclusive and a null bound sets no limit, so minVersion 5 with a null
     * maxVersion admits 5 and above.
     */
    public CompatInfo getCompat() {
        return compat;
    }

    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    /**
     * The child list is returned by reference. A column placed among its own descendants would
     * make a recursive walk never end, since nothing here prevents it.
     */
    public List<Column> getSubColumns() {
        return subColumns;
    }

    public void setSubColumns(List<Column> subColumns) {
        this.subColumns = subColumns;
    }
}
