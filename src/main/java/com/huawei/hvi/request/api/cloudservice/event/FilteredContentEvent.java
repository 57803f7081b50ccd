/*
 * Carries the request for one page of VODs that match a SearchFilter. The filter is marked
 * NotNullAnnotation, offset and count page the result, and packageIds can narrow it to given
 * packages. Callers fill every field through the setters after construction, and any field left
 * unset stays 0 or null.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.cloudservice.bean.SearchFilter;

import java.util.List;

/**
 * 条件筛选影片事件: one page of the VODs that match a filter.
 */
public class FilteredContentEvent extends HttpEvent {
    /**
     * 筛选条件
     */
    @NotNullAnnotation
    private SearchFilter filter;

    /**
     * 偏移
     */
    private int offset;

    /**
     * 个数
     */
    private int count;

    /**
     * 限定的包ID
     */
    private List<String> packageIds;

    /**
     * 构造
     */
    public FilteredContentEvent() {
        // Every instance is built with InterfaceEnum.GET_FILTERED_CONTENT; the constant is the
        // only thing the constructor sets.
        super(InterfaceEnum.GET_FILTERED_CONTENT);
    }

    public SearchFilter getFilter() {
        return filter;
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Offset and count are primitive ints, so an unset value reads as 0 rather than null and
     * cannot be told apart from an explicit 0.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getPackageIds() {
        return packageIds;
    }

    /**
     * The list is stored as given, not copied, so later changes to the caller's list show through
     * getPackageIds.
     */
    public void setPackageIds(List<String> packageIds) {
        this.packageIds = packageIds;
    }
}
