/*
 * Checks a String field against a regular expression and a list of forbidden substrings taken from
 * the "Re" annotation arguments. A null value is skipped, and a non-String value is reported. A
 * String is checked against the pattern, then against each exclude, and finally for whether any
 * argument was configured at all.
 */
package com.huawei.hvi.request.api.base.validate.annotation.regex;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationValidator;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.lang.reflect.Field;

/**
 * 正则表达式处理类
 */
public class RegexProcessor implements AnnotationValidator {
    /**
     * 获取注解名
     *
     * @return 注解名
     */
    public String getAnnotationName() {
        return "Re";
    }

    @Override
    public void validate(Field field, Object object, AnnotationArgumentInfo actualArgs, HttpEvent httpEventReq)
            throws ParameterException {
        HviLogger.debug("ReProcessor", "field: " + field.getName() + " class: " + object.getClass());

        RegexArgumentInfo argumentInfo = CastUtils.castTo(actualArgs, RegexArgumentInfo.class);
        if (argumentInfo == null) {
            HviLogger.warn("ReProcessor",
                    "interfaceName: " + httpEventReq.getInterfaceName() + " validated field: " + field.getName()
                            + " Re annotation argumentInfo null!");
            return;
        }

        Object fieldObj = ValidateUtil.getFieldValue(field, object, httpEventReq);

        // Null is not checked here; requiring a value is left to NotNull.
        if (null == fieldObj) {
            return;
        }

        if (!(fieldObj instanceof String)) {
            ValidateUtil.reportError(getAnnotationName(), httpEventReq, field, "field is not String!", false);
        } else {
            String fieldAsString = (String) fieldObj;
            String pattern = argumentInfo.getPattern();
            String[] excludes = argumentInfo.getExcludes();

            // String.matches must match the whole value, so pattern "[0-9]+" accepts "123" but
            // rejects "12a". An empty pattern turns this check off.
            if (StringUtils.isNotEmpty(pattern) && !fieldAsString.matches(pattern)) {
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field, "field dose not match Re format!",
                        true);
            }

            // 限制性敏感词字段判断
            if (excludes.length != 0) {
                // This is a plain substring test, not a regular expression, so exclude "adm" is
                // found in "badmin".
                for (int i = 0; i < excludes.length; i++) {
                    if (fieldAsString.contains(excludes[i])) {
                        ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                                "field contains Re exclude String:" + excludes[i] + " !", true);
                    }
                }
            }

            // Having neither a pattern nor any excludes means the annotation checks nothing, which
            // is reported as a configuration error after the other checks.
            if (StringUtils.isEmpty(pattern) && excludes.length == 0) {
                ValidateUtil
                        .reportError(getAnnotationName(), httpEventReq, field, "annotation argument miss!", false);
            }
        }
    }
}
