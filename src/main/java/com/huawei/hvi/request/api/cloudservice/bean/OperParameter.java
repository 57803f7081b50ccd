/*
 * Data bean holding one key and value pair of an operation parameter, both Strings, with plain
 * accessors and no Serializable mark.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 运营参数
 */
public class OperParameter extends CustomFieldHolder {
    /**
     * 参数名
     */
    private String key;

    /**
     * 参数值
     */
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
