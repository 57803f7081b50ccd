/*
 * Carries the request for one page of a column's VOD list, with the same shape as GetAlbumEvent: a
 * column ID marked NotNullAnnotation and offset and count fields that stay 0 unless set.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 获取栏目影片列表事件: one page of the VODs of a column.
 */
public class GetColumnListEvent extends HttpEvent {
    /**
     * 栏目ID
     */
    @NotNullAnnotation
    private String columnId;

    /**
     * 偏移
     */
    private int offset;

    /**
     * 个数
     */
    private int count;

    /**
     * 构造
     */
    public GetColumnListEvent() {
        // Every instance is built with InterfaceEnum.GET_COLUMN_VOD_LIST.
        super(InterfaceEnum.GET_COLUMN_VOD_LIST);
    }

    public String getColumnId() {
        return columnId;
    }

    /**
     * Null or empty IDs pass through unchanged; no check is made here.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
