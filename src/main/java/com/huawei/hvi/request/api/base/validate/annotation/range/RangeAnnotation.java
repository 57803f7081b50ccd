package com.huawei.hvi.request.api.base.validate.annotation.range;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 区间校验注解: inclusive bounds of a number, or of a String's length (its value when
 * parseAsNumber is set).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RangeAnnotation {
    /**
     * 最小值
     *
     * @return 下限(含)
     */
    long minValue() default Long.MIN_VALUE;

    /**
     * 最大值
     *
     * @return 上限(含)
     */
    long maxValue() default Long.MAX_VALUE;

    /**
     * 字符串是否按数值比较
     *
     * @return true 按数值, false 按长度
     */
    boolean parseAsNumber() default false;
}
