/*
 * A minimal VSP film bean with only an id and a name, both strings and null when unset.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * VSP 影片
 */
public class Vod extends CustomFieldHolder {
    /**
     * 影片ID
     */
    private String id;

    /**
     * 影片名称
     */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
