/*
 * Checks that a field value lies within an inclusive minValue-maxValue range, where the value's
 * runtime type decides what is measured. validate reads the field and dispatches on its type. A
 * String is checked by its length or, with parseAsNumber, by its parsed long value. An integral
 * Number goes to NumberValidator, and an Iterable is checked by its element count. Null and
 * empty-String values are skipped so that presence checks stay with NotNull, and unsupported types
 * only log a warning.
 */
package com.huawei.hvi.request.api.base.validate.annotation.range;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationValidator;
import com.huawei.hvi.request.api.base.validate.utils.NumberValidator;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * 区间处理类
 */
public class RangeProcessor implements AnnotationValidator {
    /**
     * Built with the name "Range" and used only for the Number branch.
     */
    private NumberValidator checker;

    /**
     * Constructor
     */
    public RangeProcessor() {
        checker = new NumberValidator(getAnnotationName());
    }

    /**
     * 获取注解名
     *
     * @return 注解名
     */
    public String getAnnotationName() {
        return "Range";
    }

    @Override
    public void validate(Field field, Object object, AnnotationArgumentInfo actualArgs, HttpEvent httpEventReq)
            throws ParameterException {
        HviLogger.debug("RangeProcessor", "field: " + field.getName() + " class: " + object.getClass());

        RangeArgumentInfo argumentInfo = CastUtils.castTo(actualArgs, RangeArgumentInfo.class);
        if (argumentInfo == null) {
            HviLogger.warn("RangeProcessor",
                    "interfaceName: " + httpEventReq.getInterfaceName() + " validated field: " + field.getName()
                            + " Range annotation argumentInfo null!");
            return;
        }

        long min = argumentInfo.getMinValue();
        long max = argumentInfo.getMaxValue();
        boolean parseAsNumber = argumentInfo.isParseAsNumber();

        // A min greater than max can never be satisfied, so it is reported as an annotation setup
        // error before the value is read.
        if (min > max) {
            // 注解参数不合理
            ValidateUtil
                    .reportError(getAnnotationName(), httpEventReq, field, "Range argument not valid!", false);
        }

        Object fieldObj = ValidateUtil.getFieldValue(field, object, httpEventReq);

        if (fieldObj == null) {
            // 对应字段为null的时候不进行Range别的判断。如果需要判空，交由NotNull备注处理。
            HviLogger.warn("RangeProcessor", "Range not validate: filed value is null!");
        } else if (fieldObj instanceof String) {
            String fieldString = (String) fieldObj;
            if (StringUtils.isEmpty(fieldString)) {
                // 对应字段为""的时候不进行Range别的判断。如果需要判空，交由NotNull备注处理。
                HviLogger.warn("RangeProcessor", " Range not validate: filed value String is empty!");
            } else if (!parseAsNumber) {
                checkStringLength(httpEventReq, field, fieldString, min, max);
            } else {
                checkStringAsLong(httpEventReq, field, fieldString, min, max);
            }
        } else if (fieldObj instanceof Number && field.getType() != float.class && field.getType() != double.class) {
            // Reached only when the declared type is not primitive float or double. Such primitive
            // fields fall to the unsupported-type warning instead, while a boxed Float or Double
            // field does reach this line.
            checker.validateRange(httpEventReq, CastUtils.castTo(fieldObj, Number.class), min, max, field);
        } else if (fieldObj instanceof Iterable) {
            // A negative size bound is reported because a size can never be negative; the size
            // check still follows.
            if (min < 0 || max < 0) {
                // 数字不合理
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                        "Iterable Range argument smaller than zero!", false);
            }
            checkIterableSize(httpEventReq, field, (Iterable) fieldObj, min, max);
        } else {
            HviLogger.warn("RangeProcessor", field + " Range not validate: field type not support!");
        }
    }

    /**
     * 检查字符串长度
     *
     * @param httpEventReq 请求消息
     * @param field        字段
     * @param fieldString  字段值
     * @param min          最小值
     * @param max          最大值
     * @throws ParameterException 参数异常
     */
    private void checkStringLength(HttpEvent httpEventReq, Field field, String fieldString, long min, long max)
            throws ParameterException {
        // Zero or negative length bounds are reported as configuration errors. Empty strings never
        // reach this method, so the length checked is at least 1.
        if (min <= 0 || max <= 0) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "String Range argument not more than zero", false);
        }

        int len = fieldString.length();
        // Bounds are inclusive. With min 2 and max 5, "ab" (length 2) and "abcde" (length 5) pass,
        // while "abcdef" (length 6) is reported.
        if (len > max || len < min) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "field String length " + len + " is not in range: " + min + "-" + max + "!", true);
        }
    }

    /**
     * 校验字符串类型
     *
     * @param httpEventReq    请求消息
     * @param field           字段
     * @param fieldStringName 字段string
     * @param min             最小值
     * @param max             最大值
     * @throws ParameterException 参数异常
     */
    private void checkStringAsLong(HttpEvent httpEventReq, Field field, String fieldStringName, long min, long max)
            throws ParameterException {
        try {
            // The whole string must parse as a long. With range 0-100, "42" passes and "150" is
            // out of range. "4x" or "1.5" throw NumberFormatException and are reported as a parse
            // error rather than a range violation.
            long len = Long.parseLong(fieldStringName);
            if (len > max || len < min) {
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                        "field StringTolong value is not in range: " + min + "-" + max + "!", true);
            }
        } catch (NumberFormatException e) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "parse field String to long error!", false);
        }
    }

    /**
     * Iterable类型大小检查
     *
     * @param httpEventReq 请求消息
     * @param field        检查字段
     * @param iterable     可迭代对象
     * @param min          最小值
     * @param max          最大值
     * @throws ParameterException 参数异常
     */
    private void checkIterableSize(HttpEvent httpEventReq, Field field, Iterable<Object> iterable, long min, long max)
            throws ParameterException {
        int iterableSize = 0;
        // A Collection gives its size directly, while any other Iterable is counted by iterating
        // over all of its elements.
        if (iterable instanceof Collection) {
            iterableSize = ((Collection) iterable).size();
        } else {
            for (Object item : iterable) {
                iterableSize++;
            }
        }
        if (iterableSize > max || iterableSize < min) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "field iterable size " + iterableSize + " is not in range: " + min + "-" + max + "!", true);
        }
    }

}
