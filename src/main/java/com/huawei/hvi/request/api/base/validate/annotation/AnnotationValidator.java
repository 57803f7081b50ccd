package com.huawei.hvi.request.api.base.validate.annotation;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;

import java.lang.reflect.Field;

/**
 * Contract for checking one field against one annotation. The field value is read from object, and
 * problems are reported as ParameterException.
 */
public interface AnnotationValidator {
    /**
     * 校验接口
     *
     * @param field        校验字段
     * @param object       校验字段所属对象
     * @param actualArgs   校验属性
     * @param httpEventReq 请求对象
     * @throws ParameterException ParameterException
     */
    void validate(Field field, Object object, AnnotationArgumentInfo actualArgs, HttpEvent httpEventReq)
            throws ParameterException;
}
