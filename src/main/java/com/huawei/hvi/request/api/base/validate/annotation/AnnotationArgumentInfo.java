package com.huawei.hvi.request.api.base.validate.annotation;

/**
 * 注解参数信息: the values that one validation annotation carries, read once from the annotation
 * by ValidatorCache and handed to the matching AnnotationValidator.
 */
public interface AnnotationArgumentInfo {
}
