/*
 * Holds the paramKey and paramType read from a ParamAnnotation. ParamFiller uses paramType to
 * choose header, form or query placement, and uses paramKey as the name for the added value.
 */
package com.huawei.hvi.request.api.base.validate.annotation.param;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * Param处理类属性类
 */
public class ParamArgumentInfo implements AnnotationArgumentInfo {
    private String paramKey;
    private String paramType;

    public ParamArgumentInfo(ParamAnnotation paramAnnotation) {
        paramKey = paramAnnotation.paramKey();
        paramType = paramAnnotation.paramType();
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamType() {
        return paramType;
    }
}
