package com.huawei.hvi.request.api.base.validate.annotation.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 参数注解: ParamFiller writes the field's value into the request under paramKey, as a "header", a
 * "form" parameter or a query "parameter" according to paramType.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamAnnotation {
    /**
     * 参数名
     *
     * @return 请求中的参数名
     */
    String paramKey();

    /**
     * 参数类型: header, form 或 parameter
     *
     * @return 参数类型
     */
    String paramType() default "header";
}
