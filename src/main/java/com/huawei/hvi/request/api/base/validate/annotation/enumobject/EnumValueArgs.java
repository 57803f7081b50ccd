/*
 * Holds the allowed member strings that an EnumValueAnnotation declares. EnumValueProcessor reads
 * them through getValues when it checks a field's value.
 */
package com.huawei.hvi.request.api.base.validate.annotation.enumobject;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * 请求参数 '枚举验证' 注解参数信息.
 * 
 */
public class EnumValueArgs implements AnnotationArgumentInfo {
    /**
     * 枚举成员
     */
    private String[] values;

    /**
     * 基于注解信息构造参数.
     *
     * @param annotation 枚举注解信息, 包含枚举成员信息.
     */
    public EnumValueArgs(EnumValueAnnotation annotation) {
        this.values = annotation.values();
    }

    public String[] getValues() {
        return values;
    }
}
