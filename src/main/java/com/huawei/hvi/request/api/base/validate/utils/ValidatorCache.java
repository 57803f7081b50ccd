/*
 * Builds and keeps, per class name, a map from each annotated field to its validation argument
 * objects, read from the field annotations by reflection. On first request, getValidatorInfo
 * parses a bean's class and stores the result. It then walks the superclass chain and stores one
 * entry for each ancestor that has annotated fields. getClassValidatorInfo does the same for a
 * single class, without the walk. Only declared fields are read, so each entry holds a class's own
 * fields, and inherited fields live under the ancestor's name. A class without recognized
 * annotations is never stored, so each lookup for it parses again and returns null.
 */
package com.huawei.hvi.request.api.base.validate.utils;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.enumobject.EnumValueAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.enumobject.EnumValueArgs;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.range.RangeAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.range.RangeArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionArgs;
import com.huawei.hvi.request.api.base.validate.annotation.regex.ReAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.regex.RegexArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.url.UrlAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.url.UrlArgs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <Validator缓存>
 * 
 */
public class ValidatorCache {
    /**
     * <缓存映射<类名,类验证信息>>
     */
    private static Map<String, ValidateInfo> cache = new HashMap<>();


    private static void cacheBeanFields(AccessorMarker bean) throws ParameterException {
        ValidateInfo validateInfo = new ValidateInfo();
        // Starts empty so that a null result from parseFields leaves nothing to store.
        Map<String, FieldAnnotations> fieldMap = new HashMap<>();

        Class<?> clazz = bean.getClass();
        Map<String, FieldAnnotations> parseMap = parseFields(clazz);
        if (CollectionUtils.isNotEmpty(parseMap)) {
            fieldMap.putAll(parseMap);
        }

        // The class is stored only when at least one field was recognized. Otherwise isCached
        // stays false for it, and the next getValidatorInfo call parses it again.
        if (CollectionUtils.isNotEmpty(fieldMap)) {
            validateInfo.setFieldMap(fieldMap);
            // Stored before the ancestors are walked. The walk happens even when this class itself
            // was not stored.
            cache.put(bean.getClass().getName(), validateInfo);
        }

        // add super class fields to cache.
        cacheSuperclasses(clazz);
    }

    /**
     * Returns null, not an empty map, when the class declares no fields or none of them carries a
     * recognized annotation. That is why callers test the result with CollectionUtils.isNotEmpty.
     */
    private static Map<String, FieldAnnotations> parseFields(Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();
        if (fields.length > 0) {
            Map<String, FieldAnnotations> fieldMap = new HashMap<>();
            for (Field field : fields) {
                // Every declared field is made accessible, including fields that carry no
                // annotations.
                if (!field.isAccessible()) {
                    ReflectionUtils.setAccessible(field, true);
                }

                // getDeclaredAnnotations returns only runtime-retained annotations. Unrecognized
                // types get an empty map from collectAnnotations and add nothing.
                Annotation[] annotations = field.getDeclaredAnnotations();
                if (annotations.length != 0) {
                    FieldAnnotations annotationSet = new FieldAnnotations();
                    Map<String, AnnotationArgumentInfo> annotationMap =
                            annotationSet.getAnnotations();
                    for (Annotation annotation : annotations) {
                        Map<String, AnnotationArgumentInfo> fieldAnnotationMap =
                                collectAnnotations(field, annotation.annotationType());
                        if (CollectionUtils.isNotEmpty(fieldAnnotationMap)) {
                            annotationMap.putAll(fieldAnnotationMap);
                        }
                    }

                    // A field whose annotations are all unrecognized is left out of the map.
                    if (annotationMap.size() > 0) {
                        fieldMap.put(field.getName(), annotationSet);
                    }
                }
            }

            if (fieldMap.size() > 0) {
                return fieldMap;
            }
        }

        return null;
    }

    /**
     * Starts at the direct parent and stops at Object, so Object itself is never parsed. For C
     * extends B extends A, entries may be written for B and A.
     */
    private static void cacheSuperclasses(Class<?> clazz) {
        Class<?> superclass = clazz.getSuperclass();
        while (!superclass.equals(Object.class)) {
            Map<String, FieldAnnotations> parseMap = parseFields(superclass);
            if (CollectionUtils.isNotEmpty(parseMap)) {
                ValidateInfo validateInfo = new ValidateInfo();
                validateInfo.setFieldMap(parseMap);
                // An ancestor that is already cached is parsed again and its entry replaced each
                // time one of its subclasses is cached.
                cache.put(superclass.getName(), validateInfo);
            }

            superclass = superclass.getSuperclass();
        }
    }

    /**
     * Maps one annotation type to at most one entry, keyed by a short name, and builds the
     * argument object from field.getAnnotation for that type. Any other type gets an empty map.
     */
    private static Map<String, AnnotationArgumentInfo> collectAnnotations(Field field, Class<? extends Annotation> annotationType) {
        Map<String, AnnotationArgumentInfo> annotationMap = new HashMap<>();
        if (EnumValueAnnotation.class == annotationType) {
            EnumValueAnnotation enumValue = field.getAnnotation(EnumValueAnnotation.class);
            // The keys EnumValue and Url equal the names that EnumValueProcessor and UrlProcessor
            // return from getProcessorName.
            annotationMap.put("EnumValue", new EnumValueArgs(enumValue));
        } else if (NotNullAnnotation.class == annotationType) {
            NotNullAnnotation notNull = field.getAnnotation(NotNullAnnotation.class);
            annotationMap.put("NotNull", new NotNullArgumentInfo(notNull));
        } else if (RangeAnnotation.class == annotationType) {
            RangeAnnotation range = field.getAnnotation(RangeAnnotation.class);
            annotationMap.put("Range", new RangeArgumentInfo(range));
        } else if (ReAnnotation.class == annotationType) {
            ReAnnotation re = field.getAnnotation(ReAnnotation.class);
            annotationMap.put("Re", new RegexArgumentInfo(re));
        } else if (RecursionAnnotation.class == annotationType) {
            RecursionAnnotation recursion = field.getAnnotation(RecursionAnnotation.class);
            annotationMap.put("Recursion", new RecursionArgs(recursion));
        } else if (UrlAnnotation.class == annotationType) {
            UrlAnnotation url = field.getAnnotation(UrlAnnotation.class);
            annotationMap.put("Url", new UrlArgs(url));
        } else if (ParamAnnotation.class == annotationType) {
            ParamAnnotation param = field.getAnnotation(ParamAnnotation.class);
            annotationMap.put("Param", new ParamArgumentInfo(param));
        }


        return annotationMap;
    }


    private static boolean isCached(Object bean) {
        // Keyed by the fully qualified class name, so two classes with the same name from
        // different class loaders share one entry.
        return cache.containsKey(bean.getClass().getName());
    }

    private static boolean isCachedClass(Class<?> clazz) {
        return cache.containsKey(clazz.getName());
    }


    /**
     * <获取bean对象验证信息>
     *
     * @param bean bean对象
     * @return 类验证信息
     */
    public static ValidateInfo getValidatorInfo(AccessorMarker bean) throws ParameterException {
        if (!isCached(bean)) {
            cacheBeanFields(bean);
        }

        // For a bean of class C extends B, the first call stores C (when C is annotated) and B,
        // but returns only C's entry.
        return cache.get(bean.getClass().getName());
    }

    /**
     * <获取bean类验证信息>
     *
     * @param clazz bean类
     * @return 类验证信息
     */
    public static ValidateInfo getClassValidatorInfo(Class<?> clazz) {
        // Parses and caches the class on first lookup; returns null only when it has no annotated
        // fields.
        if (!isCachedClass(clazz)) {
            // Unlike getValidatorInfo, this does not parse or store any superclass entries.
            Map<String, FieldAnnotations> parseMap = parseFields(clazz);
            if (CollectionUtils.isNotEmpty(parseMap)) {
                ValidateInfo validateInfo = new ValidateInfo();
                validateInfo.setFieldMap(parseMap);
                cache.put(clazz.getName(), validateInfo);
            }
        }

        return cache.get(clazz.getName());
    }
}
