/*
 * Checks that a field declared as a primitive number or a String holds one of the strings listed
 * in its EnumValue annotation. validate first filters on the declared field type, then casts the
 * argument info to EnumValueArgs and requires a non-empty member array. It then reads the value
 * through ValidateUtil. Number values go to a NumberValidator, which parses each member with the
 * parser for the value's class. Non-empty Strings are compared with equals. Failures are passed to
 * ValidateUtil.reportError under the name EnumValue.
 */
package com.huawei.hvi.request.api.base.validate.annotation.enumobject;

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
import java.util.ArrayList;
import java.util.List;

/**
 * 字段枚举验证: 支持Number和String类型的枚举判断 <br/>
 * 
 */
public class EnumValueProcessor implements AnnotationValidator {
    private static final String PROCESSOR_NAME = "EnumValueProcessor";

    /**
     * Only primitive numeric types and String are listed, so a field declared with a boxed type
     * such as Integer fails the type check below and is skipped with a warning.
     */
    private static List<Class> supportedTypes = new ArrayList<Class>() {
        {
            add(byte.class);
            add(short.class);
            add(int.class);
            add(long.class);
            add(float.class);
            add(double.class);
            add(String.class);
        }
    };

    /**
     * Built with getProcessorName(), so errors for numeric enum values are reported under the same
     * name, EnumValue, as errors for String values.
     */
    private NumberValidator numberValidator = new NumberValidator(getProcessorName());

    public String getProcessorName() {
        return "EnumValue";
    }

    @Override
    public void validate(Field field, Object bean, AnnotationArgumentInfo argumentInfo, HttpEvent event)
            throws ParameterException {
        HviLogger.debug(PROCESSOR_NAME,
                "field: " + field.getName() + " class: " + bean.getClass());

        Class<?> clazz = field.getType();

        int size = supportedTypes.size();
        int i;
        // i ends below size exactly when the declared type is in supportedTypes. Otherwise the
        // loop runs until i equals size, and the check below returns.
        for (i = 0; i < size; i++) {
            if (supportedTypes.contains(clazz)) {
                break;
            }
        }

        if (i >= size) {
            HviLogger.warn(PROCESSOR_NAME,
                    field + " not validate: validated field type not support!");
            return;
        }

        // A null result means the argument info is not an EnumValueArgs. The field is then left
        // unchecked, with a warning instead of a report.
        EnumValueArgs enumValue = CastUtils.castTo(argumentInfo, EnumValueArgs.class);
        if (enumValue == null) {
            HviLogger.warn(PROCESSOR_NAME,
                    "interfaceName: " + event.getInterfaceName() + " validated field: "
                    + field.getName() + " EnumValue annotation argumentInfo null!");
            return;
        }

        String[] values = enumValue.getValues();
        // Runs before the value is read, so an empty member array is reported even when the field
        // value turns out to be null.
        checkArrayNotEmpty(event, field, values);

        // 对Number和String类型的字段判断字段值是否合法
        Object fieldValue = ValidateUtil.getFieldValue(field, bean, event);

        if (fieldValue != null) {
            if (fieldValue instanceof Number) {
                Number number = CastUtils.castTo(fieldValue, Number.class);
                // For an Integer value 2 and members {"1", "2"}, each member is parsed to an
                // Integer and the parsed list contains 2, so nothing is reported.
                numberValidator.validateEnumValue(number, values, field, event);
            }

            if (fieldValue instanceof String) {
                // An empty string is treated like a missing value and passes without being
                // compared.
                if (StringUtils.isNotEmpty((String) fieldValue)) {
                    checkStringValue(event, field, (String) fieldValue, values);
                }
            }
        }
    }

    private void checkStringValue(HttpEvent event, Field field, String fieldValue,
        String[] values)
            throws ParameterException {
        if (StringUtils.isEmpty(fieldValue)) {
            return;
        }

        // The comparison is exact and case-sensitive: a value "ON" does not match a member "on".
        for (int i = 0; i < values.length; i++) {
            if (fieldValue.equals(values[i])) {
                return;
            }
        }

        ValidateUtil.reportError(getProcessorName(), event, field,
                "validated field value not exist in String enum!", true);
    }

    private void checkArrayNotEmpty(HttpEvent event, Field field, String[] values) throws ParameterException {
        // values comes from an annotation method, and the language never lets that be null, so
        // only the zero-length case needs a check here.
        if (values.length == 0) {
            ValidateUtil.reportError(getProcessorName(), event, field,
                    "annotation argument stringValue array is " + "empty!", false);
        }
    }
}
