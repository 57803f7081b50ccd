/*
 * A key with several string values. The getter and setter share the values array by reference, and
 * a null or empty array is possible.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 命名参数
 */
public class NamedParameter extends CustomFieldHolder {
    /**
     * 参数名
     */
    private String key;

    /**
     * 参数值
     */
    private String[] values;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
