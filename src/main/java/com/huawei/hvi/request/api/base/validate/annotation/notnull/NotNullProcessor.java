/*
 * Enforces that an annotated field is neither null nor an empty String, either always or only when
 * a dependency field holds a configured value. validate reads the field value and then picks a
 * path. With no dependField it calls checkNotEmpty unconditionally. A plain name such as "type"
 * looks the dependency up on the same object, and a dotted name such as "user.level" reads the
 * parent field and looks the child up on the parent's declared type. checkDependValue decides
 * whether the condition holds, and only a true result leads to checkNotEmpty.
 */
package com.huawei.hvi.request.api.base.validate.annotation.notnull;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationValidator;
import com.huawei.hvi.request.api.base.validate.utils.NumberValidator;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.lang.reflect.Field;

/**
 * 非空处理类
 */
public class NotNullProcessor implements AnnotationValidator {
    /**
     * Built once per processor with the annotation name "NotNull" and used only by
     * checkDependValue for numeric dependency values.
     */
    private NumberValidator checker;

    /**
     * constructor
     */
    public NotNullProcessor() {
        checker = new NumberValidator(getAnnotationName());
    }

    /**
     * 获取注解名
     *
     * @return 注解名
     */
    public String getAnnotationName() {
        return "NotNull";
    }

    @Override
    public void validate(Field field, Object object, AnnotationArgumentInfo actualArgs, HttpEvent httpEventReq)
            throws ParameterException {
        HviLogger.debug("NotNullProcessor", "field: " + field.getName() + " class: " + object.getClass());

        // A null result means actualArgs was not NotNull arguments, so the field is skipped with a
        // warning rather than validated.
        NotNullArgumentInfo argumentInfo = CastUtils.castTo(actualArgs, NotNullArgumentInfo.class);
        if (argumentInfo == null) {
            HviLogger.warn("NotNullProcessor",
                    "interfaceName: " + httpEventReq.getInterfaceName() + " validated field: " + field.getName()
                            + " NotNull annotation argumentInfo null!");
            return;
        }

        String dependFiled = argumentInfo.getDependField();

        Class<?> clazz = object.getClass();

        Object fieldObj;

        fieldObj = ValidateUtil.getFieldValue(field, object, httpEventReq);

        // An empty dependField makes the check unconditional, and a dot selects the nested lookup:
        // "a" goes to checkSimpleDependField, while "a.b" goes to checkNestedDependField.
        if (StringUtils.isNotEmpty(dependFiled)) {
            if (!dependFiled.contains(".")) {
                // a,b 两字段，a字段附加非空判断依赖b字段
                checkSimpleDependField(httpEventReq, clazz, dependFiled, object, argumentInfo, fieldObj, field);
            } else {
                // 依赖字段为 父字段.子字段 格式，字段附加非空判断依赖该子字段
                checkNestedDependField(httpEventReq, clazz, dependFiled, object, argumentInfo, fieldObj, field);
            }
        } else {
            checkNotEmpty(httpEventReq, fieldObj, field);
        }
    }

    /**
     * 校验依赖字段值
     *
     * @param httpEventReq    请求消息
     * @param field           字段
     * @param fieldObj        字段值
     * @param dependField     依赖字段
     * @param dependclassBean 字段所属对象
     * @param argumentInfo    非空对象
     * @return boolean
     * @throws ParameterException 参数异常
     */
    private boolean checkDependValue(HttpEvent httpEventReq, Field field, Object fieldObj, Field dependField,
                                     Object dependclassBean, NotNullArgumentInfo argumentInfo) throws ParameterException {
        Number dependFieldValueObj;
        // A dependField without a dependValue is a setup problem, so it is reported with false, as
        // other annotation configuration errors are; value violations pass true.
        if (StringUtils.isEmpty(argumentInfo.getDependValue())) {
            //注解参数设置dependField但是未设置依赖值，报错
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "annotation argument dependField set but argument value not set!", false);
        }
        try {
            Object dependFieldObj = ValidateUtil.getFieldValue(dependField, dependclassBean, httpEventReq);
            // A null dependency never satisfies the condition, so the field is then not required.
            if (dependFieldObj == null) {
                return false;
            }

            // A numeric dependency value is compared with the dependValue string by
            // NumberValidator, which also receives the validated field and its value.
            if (dependFieldObj instanceof Number) {
                dependFieldValueObj = CastUtils.castTo(dependFieldObj, Number.class);
                return checker.matchesDependValue(httpEventReq, field, fieldObj, dependFieldValueObj,
                        argumentInfo.getDependValue());
            }
            if (dependFieldObj instanceof String) {
                String dependvalue = argumentInfo.getDependValue();
                // Only a non-empty String is compared, using equals against dependValue:
                // dependValue "vip" with a dependency value of "vip" returns true. An empty
                // String, like any type other than Number or String, falls through to the
                // unsupported-type report, and the method returns false.
                if (StringUtils.isNotEmpty((String) dependFieldObj)) {
                    // 对象直接equal
                    return dependFieldObj.equals(dependvalue);
                }
            }
            // 依赖字段类型不支持（仅支持 Number 和非空 String）
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "not support dependField type" + dependField.getType(), false);
        } catch (NumberFormatException dform) {
            // A NumberFormatException raised during the numeric comparison is reported as a
            // configuration problem, and the condition counts as not met.
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "failed to parse String to dependField type " + dependField.getType(), false);
            return false;
        }

        return false;
    }

    /**
     * 非空判断
     *
     * @param httpEventReq 请求消息
     * @param fieldObj     字段值
     * @param field        字段
     * @throws ParameterException 参数异常
     */
    private void checkNotEmpty(HttpEvent httpEventReq, Object fieldObj, Field field) throws ParameterException {
        // Only null and the empty String count as empty; any other value, such as an empty
        // collection, passes.
        if (null == fieldObj) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field, "field can not be null or empty!", true);
        } else if (fieldObj instanceof String && StringUtils.isEmpty((String) fieldObj)) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field, "field can not be null or empty!", true);
        }
    }

    /**
     * 检查简单依赖字段
     *
     * @param httpEventReq 请求消息
     * @param clazz        字段所属类
     * @param dependField  依赖字段
     * @param object       字段所属对象
     * @param argumentInfo 非空注解
     * @param fieldObj     字段值
     * @param field        字段
     * @throws ParameterException 参数异常
     */
    private void checkSimpleDependField(HttpEvent httpEventReq, Class<?> clazz, String dependField, Object object,
                                        NotNullArgumentInfo argumentInfo, Object fieldObj, Field field)
            throws ParameterException {
        try {
            // getDeclaredField sees only fields declared on the object's own class, not inherited
            // ones, so a missing name ends in the NoSuchFieldException handler.
            Field dependFieldObj = clazz.getDeclaredField(dependField);
            // The dependency field may be private, so it is made accessible before
            // checkDependValue reads it.
            ReflectionUtils.setAccessible(dependFieldObj, true);

            // 验证依赖字段值
            if (checkDependValue(httpEventReq, field, fieldObj, dependFieldObj, object, argumentInfo)) {
                // 依赖字段满足要求，做非空判断
                checkNotEmpty(httpEventReq, fieldObj, field);
            }
        } catch (NoSuchFieldException nameorType) {
            // 字段属性配置的依赖字段不存在，系统内部问题.
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "annotation dependField " + dependField + " not exist!", false);
        }
    }

    /**
     * 检查嵌套依赖字段
     *
     * @param httpEventReq 请求消息
     * @param clazz        字段所属类
     * @param dependField  依赖字段
     * @param object       字段所属对象
     * @param argumentInfo 非空注解
     * @param fieldObj     字段值
     * @param field        字段
     * @throws ParameterException 参数异常
     */
    private void checkNestedDependField(HttpEvent httpEventReq, Class<?> clazz, String dependField, Object object,
                                        NotNullArgumentInfo argumentInfo, Object fieldObj, Field field)
            throws ParameterException {
        try {
            String sep = "\\.";
            // The dot is escaped because split takes a regular expression. "user.level" yields
            // ["user", "level"], while "a.b.c" yields three parts and is reported as a format
            // error.
            String[] parentChildField = dependField.split(sep);

            if (2 != parentChildField.length) {
                // 字段格式配置错误 eg: a.b.c
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                        "annotation argument dependFiled format error!", false);
            }
            String parentField = parentChildField[0];
            String childField = parentChildField[1];
            // Catches an empty part such as the one in ".b", which split keeps as an empty first
            // element.
            if (StringUtils.isEmpty(parentField) || StringUtils.isEmpty(childField)) {
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                        "annotation argument dependField format error!", false);
            }
            // 获取父字段类型，获取子字段类型
            Field parentFieldObj = clazz.getDeclaredField(parentField);
            // The child is looked up on the parent field's declared type, not on the runtime class
            // of its value.
            Class<?> parentClass = parentFieldObj.getType();
            Field childFieldObj = parentClass.getDeclaredField(childField);
            // Both fields may be private, so both are made accessible before the parent value is
            // read here and the child value is read inside checkDependValue.
            ReflectionUtils.setAccessible(childFieldObj, true);
            ReflectionUtils.setAccessible(parentFieldObj, true);

            // 获取父字段实例
            Object parentFieldInstance = ValidateUtil.getFieldValue(parentFieldObj, object, httpEventReq);
            if (parentFieldInstance == null) {
                // 依赖字段为null，则默认为不满足条件
                return;
            }

            // The child value is read from the parent instance, not from the validated object.
            if (checkDependValue(httpEventReq, field, fieldObj, childFieldObj, parentFieldInstance, argumentInfo)) {
                // 依赖字段满足要求，做非空判断
                checkNotEmpty(httpEventReq, fieldObj, field);
            }
        } catch (NoSuchFieldException nameorType) {
            // 字段属性配置的依赖字段不存在，系统内部问题.
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                    "annotation dependField " + dependField + " not exist!", false);
        }
    }
}
