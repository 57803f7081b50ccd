/*
 * Holds the filter conditions for one column and category: a map from each condition name to the
 * list of values chosen for it. Nothing here copies or validates the map, so its contents are
 * exactly what the caller set. The class is Serializable, so the map and lists inside it must be
 * serializable too.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 筛选条件: the filter groups of a column, and the values picked in them.
 */
public class SearchFilter extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps stored filters readable; changing it breaks deserialization
     * of earlier forms.
     */
    private static final long serialVersionUID = 7469146281071405113L;

    /**
     * 栏目ID
     */
    private String columnId;

    /**
     * 分类ID
     */
    private String categoryId;

    /**
     * 条件组: 条件名 -> 取值
     */
    private Map<String, List<String>> conditions;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The map itself is returned, not a copy, so a caller that adds or removes entries changes
     * this filter.
     */
    public Map<String, List<String>> getConditions() {
        return conditions;
    }

    /**
     * The given map is kept by reference; null is stored as is and then reads back as null.
     */
    public void setConditions(Map<String, List<String>> conditions) {
        this.conditions = conditions;
    }
}
