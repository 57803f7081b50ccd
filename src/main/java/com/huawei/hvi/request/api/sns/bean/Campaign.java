/*
 * Maps only the title of a campaign; like the other beans, it extends CustomFieldHolder.
 */
package com.huawei.hvi.request.api.sns.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 活动信息
 */
public class Campaign extends CustomFieldHolder {
    /**
     * 活动标题
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
