/*
 * Holds extra fields in a map that fastjson skips when serializing; callers read and modify the
 * returned live map directly.
 */
package com.huawei.hvi.ability.component.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义字段持有者
 */
public class CustomFieldHolder {
    @JSONField(serialize = false)
    private Map<String, Object> allCustomField = new HashMap<>();

    /**
     * 获取所有自定义字段
     *
     * @return 字段
     */
    public final Map<String, Object> fetchAllCustomField() {
        return allCustomField;
    }
}
