/*
 * Holds the dependField and dependValue read from a NotNullAnnotation, which NotNullProcessor uses
 * to decide whether its non-empty check applies. There are no setters, so both values stay as they
 * were at construction.
 */
package com.huawei.hvi.request.api.base.validate.annotation.notnull;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * NotNull属性类
 */
public class NotNullArgumentInfo implements AnnotationArgumentInfo {
    private String dependField;
    private String dependValue;

    public NotNullArgumentInfo(NotNullAnnotation notNullAnnotation) {
        dependField = notNullAnnotation.dependField();
        dependValue = notNullAnnotation.dependValue();
    }

    public String getDependField() {
        return dependField;
    }

    public String getDependValue() {
        return dependValue;
    }
}
