/*
 * Data bean for one corner label: its text and its position, both kept as Strings.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 角标: a label drawn on a corner of a picture.
 */
public class CornerTag extends CustomFieldHolder implements Serializable {
    /**
     * A fixed serialization id; Picture holds a list of these, so this id also affects serialized
     * Pictures.
     */
    private static final long serialVersionUID = 6021468716512263101L;

    /**
     * 角标文字
     */
    private String text;

    /**
     * 位置
     */
    private String position;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
