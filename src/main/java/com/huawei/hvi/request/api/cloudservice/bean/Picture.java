/*
 * Data bean of picture URLs by shape, vertical and horizontal, plus the CornerTag labels drawn on
 * them.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 图片信息: picture URLs by shape, and the corner tags shown on them.
 */
public class Picture extends CustomFieldHolder implements Serializable {
    /**
     * A fixed serialization id. CornerTag also implements Serializable, which default
     * serialization of a non-empty tags list needs.
     */
    private static final long serialVersionUID = -3165089337614283529L;

    /**
     * 竖图地址
     */
    private List<String> vertical;

    /**
     * 横图地址
     */
    private List<String> horizontal;

    /**
     * 角标
     */
    private List<CornerTag> tags;

    /**
     * Returns the held list itself, so a caller's changes to it change this Picture; it is null
     * until set.
     */
    public List<String> getVertical() {
        return vertical;
    }

    public void setVertical(List<String> vertical) {
        this.vertical = vertical;
    }

    public List<String> getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(List<String> horizontal) {
        this.horizontal = horizontal;
    }

    public List<CornerTag> getTags() {
        return tags;
    }

    public void setTags(List<CornerTag> tags) {
        this.tags = tags;
    }
}
