/*
 * Validates the object held in a field as a bean of its own, passing it to ValidateUtil.validate
 * with the same HttpEvent. The annotation carries no arguments, so the argument info parameter is
 * ignored. A null value is logged as a warning and skipped, not reported as an error. So is a
 * value that does not implement AccessorMarker.
 */
package com.huawei.hvi.request.api.base.validate.annotation.recursion;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationValidator;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.lang.reflect.Field;

/**
 * 字段递归验证: 对字段值所引用的bean对象继续进行验证.
 *
 */
public class RecursionProcessor implements AnnotationValidator {

    private static final String PROCESSOR_NAME = "RecursionProcessor";

    @Override
    public void validate(Field field, Object bean, AnnotationArgumentInfo ignore, HttpEvent event)
            throws ParameterException {
        HviLogger.debug(PROCESSOR_NAME,
                "field: " + field.getName() + " class: " + bean.getClass());

        // Opens the field so that private fields can be read here, whether or not the cache has
        // already done so.
        ReflectionUtils.setAccessible(field, true);
        Object fieldValue = ValidateUtil.getFieldValue(field, bean, event);

        if (fieldValue == null) {
            HviLogger.warn(PROCESSOR_NAME,
                    field + " Recursion not validate: filed value is null!");
            return;
        }

        if (!(fieldValue instanceof AccessorMarker)) {
            HviLogger.warn(PROCESSOR_NAME,
                    "Recursion not validate: recursion validated object "
                    + "is not validateBean object!");
            return;
        }

        // The nested bean goes through the same entry point as the outer one, so a chain of such
        // annotated fields is walked one level per call.
        ValidateUtil.validate(CastUtils.castTo(fieldValue, AccessorMarker.class), event);
    }
}
