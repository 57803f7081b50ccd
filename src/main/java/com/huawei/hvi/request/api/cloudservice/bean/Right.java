/*
 * Holds the type of one right as a single string field; it is Serializable so product lists that
 * contain it can be serialized.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 权益
 */
public class Right extends CustomFieldHolder implements Serializable {
    /**
     * Changing this serial version stops earlier serialized rights from deserializing.
     */
    private static final long serialVersionUID = 5790563414120960313L;

    /**
     * 权益类型
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
