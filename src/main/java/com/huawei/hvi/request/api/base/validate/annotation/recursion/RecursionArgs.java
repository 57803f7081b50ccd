package com.huawei.hvi.request.api.base.validate.annotation.recursion;

import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;

/**
 * 请求参数 '递归验证' 注解参数信息, 此注解不包含任何参数信息.
 */
public class RecursionArgs implements AnnotationArgumentInfo {
    /**
     * 基于注解信息构造参数.此注解不包含任何参数信息
     *
     * @param annotation 注解信息
     */
    public RecursionArgs(RecursionAnnotation annotation) {
    }

}
