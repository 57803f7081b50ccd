package com.huawei.hvi.request.api.base.validate.annotation.url;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * URL校验注解: the value must be a URL with one of the allowed schemes, without a query part when
 * noQuery is set.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UrlAnnotation {
    /**
     * 允许的协议
     *
     * @return 协议列表
     */
    String[] protocols() default {"https"};

    /**
     * 是否禁止query部分
     *
     * @return true 禁止
     */
    boolean noQuery() default false;
}
