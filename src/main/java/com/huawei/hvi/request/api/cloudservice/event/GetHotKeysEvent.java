package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

/**
 * hot key request event<br>
 * 获取热词
 *
 */
public class GetHotKeysEvent extends HttpEvent {
    /**
     * column ID
     * 栏目ID
     */
    private String catalogId;

    /**
     * get request event of hot keys<br>
     * 获取热词请求事件
     */
    public GetHotKeysEvent() {
        // catalogId has no NotNullAnnotation. It may stay null when the event is sent.
        super(InterfaceEnum.GET_HOTKEYS);
    }

    /**
     * get column ID
     * 获取栏目ID
     *
     * @return column ID
     */
    public String getCatalogId() {
        return catalogId;
    }

    /**
     * set column ID
     * 设置栏目ID
     *
     * @param catalogId column ID
     */
    public void setCatalogId(String catalogId) {
        // Stored as given with no emptiness check.
        this.catalogId = catalogId;
    }
}
