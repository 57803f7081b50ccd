/*
 * Wraps a single content id for a recommendation request, as one mutable field that is not
 * Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 推荐内容请求项
 */
public class RecmContent extends CustomFieldHolder {
    /**
     * 内容ID
     */
    private String contentId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
