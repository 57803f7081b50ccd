/*
 * Carries the request for one page of an album's content: an album ID marked NotNullAnnotation,
 * and offset and count fields that stay 0 until set.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 获取专辑事件: one page of an album's content.
 */
public class GetAlbumEvent extends HttpEvent {
    /**
     * 专辑ID
     */
    @NotNullAnnotation
    private String albumId;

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
    public GetAlbumEvent() {
        // Every instance is built with InterfaceEnum.GET_ALBUM.
        super(InterfaceEnum.GET_ALBUM);
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * The ID is stored as given, with no trimming or null check, so a null or empty ID passes
     * through this setter unchanged.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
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
