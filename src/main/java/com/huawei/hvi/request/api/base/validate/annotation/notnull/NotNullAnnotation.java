package com.huawei.hvi.request.api.base.validate.annotation.notnull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 非空校验注解. The field must not be null (nor an empty String). With dependField set, the check
 * applies only while that field ("b" or "a.b") holds dependValue.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NotNullAnnotation {
    /**
     * 依赖字段
     *
     * @return 依赖字段名, 空表示无依赖
     */
    String dependField() default "";

    /**
     * 依赖字段值
     *
     * @return 依赖字段需满足的值
     */
    String dependValue() default "";
}
