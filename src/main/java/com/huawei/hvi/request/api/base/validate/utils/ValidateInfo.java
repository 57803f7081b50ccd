/*
 * Wraps one class's map from field name to that field's recognized validation arguments.
 * ValidatorCache builds the map and sets it before storing the ValidateInfo.
 */
package com.huawei.hvi.request.api.base.validate.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * <类验证信息>
 * 
 */
public class ValidateInfo {
    /**
     * 类中字段和字段上的注解映射信息
     * key: 字段名
     * value: 字段注解信息集合
     */
    private Map<String, FieldAnnotations> fieldMap = new HashMap<>();

    public Map<String, FieldAnnotations> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(Map<String, FieldAnnotations> fieldMap) {
        this.fieldMap = fieldMap;
    }
}
