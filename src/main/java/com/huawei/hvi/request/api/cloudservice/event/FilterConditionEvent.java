/*
 * Carries the request for a column's or category's filter conditions: an optional column ID and
 * category ID, both null until set and, unlike the ID fields of the sibling events, neither marked
 * NotNullAnnotation.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;

/**
 * 获取筛选条件事件: the filter conditions of a column or category.
 */
public class FilterConditionEvent extends HttpEvent {
    /**
     * 栏目ID
     */
    private String columnId;

    /**
     * 分类ID
     */
    private String categoryId;

    /**
     * 构造
     */
    public FilterConditionEvent() {
        // Every instance is built with InterfaceEnum.GET_FILTER_CONDITION, and nothing in this
        // class changes it later.
        super(InterfaceEnum.GET_FILTER_CONDITION);
    }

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
}
