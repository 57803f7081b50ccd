package com.huawei.hvi.request.api.base.validate.annotation.enumobject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 枚举校验注解: a Number or String field must hold one of the listed values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface EnumValueAnnotation {
    /**
     * 枚举成员
     *
     * @return 允许的取值
     */
    String[] values();
}
