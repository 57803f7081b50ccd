/*
 * Checks a request object against per-field annotation data from ValidatorCache and records any
 * failures on the HttpEvent. validate tests the static enabled flag and the object, then
 * loadAnnotations merges the cached field map of the object's class with those of its
 * superclasses. validateFields then resolves each field by reflection and hands it to the
 * processor registered for each annotation key. reportError is the shared failure path: it appends
 * a ValidateNames entry to the event's "ValidateErrorMsg" list, logs, and throws
 * ParameterException only as the static throwOnError and strictMode flags allow. All state is
 * static, so every call shares the flags and the processor map.
 */
package com.huawei.hvi.request.api.base.validate.utils;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationValidator;
import com.huawei.hvi.request.api.base.validate.annotation.enumobject.EnumValueProcessor;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullProcessor;
import com.huawei.hvi.request.api.base.validate.annotation.range.RangeProcessor;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionProcessor;
import com.huawei.hvi.request.api.base.validate.annotation.regex.RegexProcessor;
import com.huawei.hvi.request.api.base.validate.annotation.url.UrlProcessor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数验证工具类
 *
 */
public class ValidateUtil {
    /**
     * Read through isEnabled; while false, validate logs a warning and returns before it touches
     * the validated object, so no field is checked.
     */
    private static boolean enabled = false;

    /**
     * Master switch for throwing: while false, reportError only records and logs, and callers go
     * on with whatever value they had, such as a null from getFieldValue.
     */
    private static boolean throwOnError = false;

    /**
     * Read only for reports made with reportExceptionDirect false; such a report throws only when
     * both this flag and throwOnError are true.
     */
    private static boolean strictMode = true;

    /**
     * Maps the annotation key stored in each FieldAnnotations entry to the processor that checks
     * it. validateFields looks keys up with get, so they must match the stored names exactly. The
     * map is filled once, at class load, by an anonymous HashMap subclass initializer.
     */
    private static Map<String, AnnotationValidator> validators = new HashMap<String, AnnotationValidator>() {
        {
            put("EnumValue", new EnumValueProcessor());
            put("NotNull", new NotNullProcessor());
            put("Range", new RangeProcessor());
            put("Re", new RegexProcessor());
            put("Url", new UrlProcessor());
            put("Recursion", new RecursionProcessor());
        }
    };

    /**
     * 入参校验
     * @param validated 校验对象
     * @throws ParameterException ParameterException
     */
    public static void validate(AccessorMarker validated, HttpEvent event) throws ParameterException {
        // The enabled check comes before the null check, so a disabled validator logs and returns
        // even for a null object.
        if (!isEnabled()) {
            HviLogger.warn("ValidateUtil", "validate process is off! Validated InnerEvent: " + event.getInterfaceEnum());
            return;
        }

        HviLogger.debug("ValidateUtil", "annotation validate start! Validated InnerEvent: " + event.getInterfaceEnum());
        // step 1 : check inparam if or not null
        if (validated == null) {
            // A null object is logged and accepted rather than reported, so nothing is added to
            // the event.
            HviLogger.warn("ValidateUtil", "interfaceName: " + event.getInterfaceEnum() + " validated object: null  not validate: validated object is null! ");
            return;
        }

        // step 2 ：load annotation information from cache
        Map<String, FieldAnnotations> fields = loadAnnotations(validated, event);

        // step 3 ：do the validate
        if (CollectionUtils.isEmpty(fields)) {
            // Reached both when loadAnnotations returns null because nothing is cached for the
            // class and when the merged map is empty; either way validation passes without error.
            HviLogger.warn("ValidateUtil", "interfaceName: " + event.getInterfaceEnum() + " cache annotation fields empty in  Validated object!");
            return;
        }

        // Any ParameterException raised by a processor or by reportError propagates from here, and
        // the success log below is then skipped.
        validateFields(validated, fields, event);
        HviLogger.debug("ValidateUtil", "validate success! Validated InnerEvent: " + event.getInterfaceEnum());
    }

    /**
     * 校验字段信息
     * @param validated 校验对象
     * @param fields 字段信息
     * @param event 接口事件
     * @throws ParameterException ParameterException
     */
    private static void validateFields(Object validated, Map<String, FieldAnnotations> fields, HttpEvent event) throws ParameterException {
        // The outer loop runs over field names and the inner loop over that field's annotation
        // keys, so a field with two annotations is checked twice, once per processor.
        for (Map.Entry<String, FieldAnnotations> entry : fields.entrySet()) {
            for (Map.Entry<String, AnnotationArgumentInfo> fieldInfo : entry.getValue().getAnnotations().entrySet()) {
                // Entries keyed "Param" are passed over and never looked up in validators.
                if ("Param".equals(fieldInfo.getKey())) {
                    continue;
                }
                AnnotationValidator processor = validators.get(fieldInfo.getKey());
                // The field is resolved again for every annotation, first in the object's own
                // class and then in its superclasses.
                Field field = resolveField(validated, entry.getKey(), event);
                AnnotationArgumentInfo annotationArgumentInfo = fieldInfo.getValue();
                // A missing argument entry returns from the whole method, so the fields and
                // annotations not yet visited are also left unchecked.
                if (null == annotationArgumentInfo) {
                    HviLogger.warn("ValidateUtil", "not validate: validated field annotation info cache not exist!" + field);
                    return;
                }
                processor.validate(field, validated, annotationArgumentInfo, event);
            }
        }
    }

    /**
     * 获取字段值
     * @param field 字段
     * @param target 校验对象
     * @return Object
     */
    public static Object getFieldValue(Field field, Object target, HttpEvent event) throws ParameterException {
        // Stays null when the read fails and reportError does not throw, so a null result can mean
        // either a null field or a failed read.
        Object fieldValue = null;
        try {
            fieldValue = field.get(target);
        } catch (IllegalArgumentException ae) {
            // Both failures take the strict path (reportExceptionDirect false), so they throw only
            // when throwOnError and strictMode are both true.
            reportError(ValidateUtil.class.getSimpleName(), event, field, "annotation argument type: " + field.getType() + " is not same as field type " +  field.getType(),
                    false);
        } catch (IllegalAccessException ie) {
            reportError(ValidateUtil.class.getSimpleName(), event, field, "annotation argument type: " + field.getType() + " failed to get fieldValue! ", false);
        }
        return fieldValue;
    }

    /**
     * 在父类中查找字段
     */
    private static Field findField(Object target, String fieldName) {
        // The search starts at the direct superclass because resolveField has already tried the
        // object's own class. The first match going upward wins, so a nearer class's field hides a
        // same-named field further up.
        Field field = null;
        Class<?> superClass = target.getClass().getSuperclass();
        while (!superClass.equals(Object.class)) {
            Field[] fields = superClass.getDeclaredFields();
            for (Field f : fields) {
                // Every field scanned is made accessible before the name test, not only the one
                // that matches.
                ReflectionUtils.setAccessible(f, true);
                if (fieldName.equals(f.getName())) {
                    field = f;
                    return field;
                }
            }
            superClass = superClass.getSuperclass();
        }

        // Null when no superclass below Object declares the name.
        return field;
    }

    /**
     * 获取校验字段，本类中不存在时从父类中查找
     */
    private static Field resolveField(Object target, String fieldName, HttpEvent event) throws ParameterException {
        // getDeclaredField sees fields of any access level, but only those declared on the
        // object's own class, so inherited fields reach the catch branch.
        Field field = null;
        try {
            field = target.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            field = findField(target, fieldName);
            if (field == null) {
                // The report gets a null field, so it has no label and its message shows
                // "fieldName: null". It throws only when throwOnError and strictMode are both
                // true.
                reportError(ValidateUtil.class.getSimpleName(), event, null, "validate failed: validate object reflect to get validate field error!", false);
            }
        }
        ReflectionUtils.setAccessible(field, true);
        return field;
    }

    /**
     * 获取注解信息
     * @param validated 校验对象
     * @param event 接口事件
     * @return 注解信息
     * @throws ParameterException ParameterException
     */
    private static Map<String, FieldAnnotations> loadAnnotations(AccessorMarker validated, HttpEvent event) throws ParameterException {
        Map<String, FieldAnnotations> fieldMap;
        // Looks up cached info for the object's own class only; superclass info is fetched
        // separately, class by class.
        ValidateInfo validateInfo = ValidatorCache.getValidatorInfo(validated);

        // Without cached info for the object's own class, superclass annotations are never
        // consulted, and validate treats the null as empty.
        if (validateInfo == null) {
            HviLogger.debug(ValidateUtil.class.getSimpleName(), "interfaceName: " + event.getInterfaceEnum() + " no cache annotation fields in  Validated object!");
            return null;
        }

        fieldMap = new HashMap<>(validateInfo.getFieldMap());
        // Superclass entries are added into a copy of the map returned by getFieldMap, keyed by
        // field name; entries already present are kept.
        collectSuperclassAnnotations(validated, fieldMap, event);
        return fieldMap;
    }

    private static void collectSuperclassAnnotations(AccessorMarker validated, Map<String, FieldAnnotations> fieldMap, HttpEvent event) throws ParameterException {
        Class<?> superClass = validated.getClass().getSuperclass();
        // Walks from the nearest superclass up to, but not including, Object, skipping classes
        // without cached info. Because existing entries are kept, a nearer class's entry wins
        // over a farther one. If the class and its grandparent both annotate "id", the class's
        // annotations are used.
        while (!superClass.equals(Object.class)) {
            ValidateInfo validateInfo = ValidatorCache.getClassValidatorInfo(superClass);
            if (validateInfo == null) {
                HviLogger.debug(ValidateUtil.class.getSimpleName(), "interfaceName: " + event.getInterfaceEnum() + " no cache annotation fields in  Validated super Class!");
                // The class must advance before continue; otherwise the loop would test the same
                // class forever.
                superClass = superClass.getSuperclass();
                continue;
            }
            for (Map.Entry<String, FieldAnnotations> entry : validateInfo.getFieldMap().entrySet()) {
                if (!fieldMap.containsKey(entry.getKey())) {
                    fieldMap.put(entry.getKey(), entry.getValue());
                }
            }
            superClass = superClass.getSuperclass();
        }
    }

    /**
     * 错误信息上报
     * @param annotationName 注解名
     * @param event 接口事件
     * @param field 字段
     * @param errorInfo 错误信息
     * @throws ParameterException ParameterException
     */
    public static void reportError(String annotationName, HttpEvent event, Field field, String errorInfo, boolean reportExceptionDirect) throws ParameterException {
        // Builds one ValidateNames record: the name is the annotation name, the alias is the
        // interface name, the hint is the error text, and the label is the field name when a field
        // is given.
        String msg;
        ValidateNames validateErrorInfoBean = new ValidateNames();
        validateErrorInfoBean.setName(annotationName);
        validateErrorInfoBean.setAlias(event.getInterfaceName());
        validateErrorInfoBean.setHint(errorInfo);
        // A null field is accepted, as resolveField passes when no field was found; the label then
        // stays unset.
        if (field == null) {
            msg = "annotation: " + annotationName + " interfaceName: " + event.getInterfaceName() + " fieldName: null fieldValue:  validate error info: " + errorInfo;
        } else {
            msg = "annotation: " + annotationName + " interfaceName: " + event.getInterfaceName() + " fieldName: " + field.getName() + " validate error info: " + errorInfo;
            validateErrorInfoBean.setLabel(field.getName());
        }
        // The record is stored on the event before any throw, so it is present even when a
        // ParameterException follows.
        appendErrorInfo(event, validateErrorInfoBean);
        HviLogger.error("ValidateUtil", msg);
        // Direct reports throw whenever throwOnError is true, while other reports also need
        // strictMode. Example: with throwOnError true and strictMode false, a direct report
        // throws, but a strict-path report only records and logs.
        if (reportExceptionDirect) {
            raiseError(msg);
        } else {
            raiseStrictError(msg);
        }
    }

    /**
     * 抛错
     * @param msg 错误信息
     */
    private static void raiseError(String msg) throws ParameterException {
        if (throwOnError) {
            throw new ParameterException(msg);
        }
    }

    /**
     * 严格模式抛错
     * @param msg 错误信息
     */
    private static void raiseStrictError(String msg) throws ParameterException {
        // Returns unless both flags are true; with the initial values, throwOnError false and
        // strictMode true, it returns.
        if (!throwOnError || !strictMode) {
            return;
        }

        throw new ParameterException(msg);
    }

    /**
     * append error info and set to event
     * @param event event
     * @param validateErrorInfoBean ValidateErrorInfoBean
     */
    private static void appendErrorInfo(HttpEvent event, ValidateNames validateErrorInfoBean) {
        // Reads any list already stored under "ValidateErrorMsg", so records from earlier reports
        // on the same event are carried over.
        Object nameObj = event.getMoreMsg("ValidateErrorMsg");
        // A fresh list is filled from the stored one rather than appended to in place.
        List<ValidateNames> beans = new ArrayList<>();
        if (nameObj != null) {
            // A stored value that is not a List is dropped, and the new list then holds only this
            // record.
            List<?> list = CastUtils.castTo(nameObj, List.class);
            if (list != null) {
                for (Object obj : list) {
                    // Elements that are not ValidateNames are skipped, and so are those with no
                    // field set.
                    ValidateNames bean = CastUtils.castTo(obj, ValidateNames.class);
                    if (bean == null) {
                        HviLogger.debug("ValidateUtil", "ValidateErrorInfoBean cast error: " + event.getInterfaceName());
                        continue;
                    }

                    if (bean.isEmpty()) {
                        HviLogger.debug("ValidateUtil", "ValidateErrorInfoBean all fields not set value: " + event.getInterfaceName());
                        continue;
                    }

                    beans.add(bean);
                }
            }
        }

        // The new record goes last, which keeps the records in report order.
        beans.add(validateErrorInfoBean);
        event.addMoreMsg("ValidateErrorMsg", beans);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
