package com.huawei.hvi.request.api.base.validate.utils;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <字段注解信息集合>: the recognised annotations of one field, keyed by annotation name ("NotNull",
 * "Param"...).
 */
public class FieldAnnotations {
    private Map<String, AnnotationArgumentInfo> annotations = new HashMap<>();

    public Map<String, AnnotationArgumentInfo> getAnnotations() {
        return annotations;
    }
}
