package com.huawei.hvi.request.api.base.validate.annotation.regex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 正则校验注解: the whole value must match pattern and contain none of excludes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReAnnotation {
    /**
     * 正则表达式
     *
     * @return 正则
     */
    String pattern() default "";

    /**
     * 禁止出现的子串
     *
     * @return 子串列表
     */
    String[] excludes() default {};
}
