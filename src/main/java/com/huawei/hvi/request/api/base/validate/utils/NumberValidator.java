/*
 * Checks boxed numbers against an inclusive long range, a list of enum strings, or a single
 * dependent value string. The enum and depend-value checks pick a NumberParser from a static map
 * keyed by the number's runtime class. They parse the annotation strings into that same class and
 * compare with equals, so the types match without any widening. Each instance reports failures to
 * ValidateUtil.reportError under the processor name given at construction. A null number is never
 * reported: the range and enum checks return at once, and matchesDependValue yields false.
 */
package com.huawei.hvi.request.api.base.validate.utils;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于Number类型验证的辅助类,提供了范围和枚举判断等功能，验证过程会抛出异常.
 * 
 */
public class NumberValidator {
    /**
     * Keyed by boxed classes only, and shared by all instances. A value of any other Number
     * subclass, such as BigDecimal, gets no parser and is logged as unsupported.
     */
    private static Map<Object, NumberParser> parsers = new HashMap<Object, NumberParser>() {
        {
            put(Short.class, new ShortParser());
            put(Byte.class, new ByteParser());
            put(Integer.class, new IntegerParser());
            put(Long.class, new LongParser());
            put(Float.class, new FloatParser());
            put(Double.class, new DoubleParser());
        }
    };

    private String processorName;

    public NumberValidator(String processorName) {
        this.processorName = processorName;
    }

    /**
     * 判断number是否在min和max之间(包括min和max)
     *
     * @param number 所要被验证的字段
     * @param min 范围最小值
     * @param max 范围最大值
     */
    public <T extends Number> void validateRange(HttpEvent accessor, T number, long min, long max,
        Field field) throws ParameterException {
        if (number == null) {
            return;
        }

        // Compares through longValue, which drops any fraction: a Double 5.9 becomes 5 and so
        // passes a range whose max is 5.
        long value = number.longValue();
        if (value < min || value > max) {
            ValidateUtil.reportError(processorName, accessor, field,
                    "Range validate failed: field value not exist in range!", true);
        }
    }


    /**
     * 判断number是否在enumValues数组中
     *
     * @param number 所要被验证的字段
     * @param enumValues 枚举数组
     * @param field number对于的类字段
     * @param event 不可为空
     */
    public <T extends Number> void validateEnumValue(T number, String[] enumValues, Field field, HttpEvent event)
            throws ParameterException {
        if (number == null) {
            return;
        }

        // The parser is looked up by the exact runtime class, so an Integer value uses
        // IntegerParser and the members are parsed to Integers as well.
        NumberParser parser = parsers.get(number.getClass());
        if (parser != null && enumValues != null) {
            List<Number> numbers = new ArrayList<>();
            for (String string : enumValues) {
                try {
                    Number value = parser.parse(string);
                    numbers.add(value);
                } catch (NumberFormatException e) {
                    // A member that cannot be parsed for this type is reported as an annotation
                    // error, and the loop goes on with the remaining members. Examples are 1.5 for
                    // an Integer value and 300 for a Byte value.
                    ValidateUtil.reportError(processorName, event, field,
                            "annotation argument value element parse String to Number error!", false);
                }
            }

            // Relies on the equals of the boxed type, which also requires the same class. For
            // Float and Double, equals compares bit patterns, so 0.0 and -0.0 count as different
            // while NaN matches NaN.
            if (numbers.contains(number)) {
                return;
            }

            ValidateUtil.reportError(processorName, event, field,
                    "validated field value not exist in " + number.getClass() + " enum!", true);
        }

        // This warning is logged when control gets past the branch above. That happens, for
        // example, when no parser exists for the number's class or when enumValues is null.
        HviLogger.warn("NumberUtil",
                field + " EnumValue not validate: Number type not support " + number.getClass());
    }

    /**
     * 判断number是否和dependValue具有相同的值，当dependField作为number类型时使用该方法
     *
     * @param number 所要被验证的字段
     * @param dependValue 标记值
     * @return 相同, 返回true, 不同返回false.
     */
    public <T extends Number> boolean matchesDependValue(HttpEvent event, Field field,
        Object bean, T number, String dependValue) throws ParameterException {
        if (number == null) {
            return false;
        }

        // For a Long 7 and dependValue "7", LongParser yields 7L and equals returns true. A
        // dependValue of "7.0" throws NumberFormatException, which is reported below.
        NumberParser parser = parsers.get(number.getClass());
        if (parser == null) {
            HviLogger.warn("NumberUtil",
                    field + " DependValue not validate: Number type not support " + number.getClass());
            return false;
        }
        try {
            return number.equals(parser.parse(dependValue));
        } catch (NumberFormatException e) {
            ValidateUtil.reportError(processorName, event, field, "annotation argument dependField "
                    + "is a Number,but argument value parse String to " + "Number error!", false);
        }

        return false;
    }


    /**
     * Each parser boxes its result to its own type, so the result compares equal to a value of the
     * same class under equals.
     */
    static class ShortParser implements NumberParser {

        @Override
        public Number parse(String numberValue) {
            return Short.parseShort(numberValue);
        }
    }

    static class ByteParser implements NumberParser {
        @Override
        public Number parse(String numberValue) {
            return Byte.parseByte(numberValue);
        }
    }

    static class IntegerParser implements NumberParser {
        @Override
        public Number parse(String numberValue) {
            return Integer.parseInt(numberValue);
        }
    }

    static class LongParser implements NumberParser {
        @Override
        public Number parse(String numberValue) {
            return Long.parseLong(numberValue);
        }
    }

    static class FloatParser implements NumberParser {
        @Override
        public Number parse(String numberValue) {
            return Float.parseFloat(numberValue);
        }
    }

    static class DoubleParser implements NumberParser {
        @Override
        public Number parse(String numberValue) {
            return Double.parseDouble(numberValue);
        }
    }
}
