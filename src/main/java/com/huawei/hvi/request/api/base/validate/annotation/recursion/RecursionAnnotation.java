package com.huawei.hvi.request.api.base.validate.annotation.recursion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 递归校验注解: the annotated bean (or each element of a list of beans) is validated in turn.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RecursionAnnotation {
}
