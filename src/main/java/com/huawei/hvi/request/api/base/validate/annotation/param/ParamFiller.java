/*
 * Copies annotated field values of an accessor object into an outgoing HttpRequest.
 * addParamsToRequest walks the accessor class's own declared fields and reads each value. It looks
 * up that field's "Param" arguments in the ValidatorCache entry for the accessor. It then adds
 * each non-empty value as a header, form parameter or query parameter under the configured key.
 * The request passed in is the one that is changed and returned.
 */
package com.huawei.hvi.request.api.base.validate.annotation.param;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.ReflectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;
import com.huawei.hvi.request.api.base.validate.utils.ValidatorCache;

import java.lang.reflect.Field;

/**
 * 参数填充者
 */
public class ParamFiller {
    /**
     * 获取注解名
     *
     * @return 注解名
     */
    public static String getAnnotationName() {
        return "Param";
    }

    /**
     * 添加参数到Http请求
     *
     * @param amIn         访问器对象
     * @param request      http请求
     * @param httpEventReq 请求消息
     * @return Http请求对象
     * @throws ParameterException 参数异常
     */
    public static HttpRequest addParamsToRequest(AccessorMarker amIn, HttpRequest request, HttpEvent httpEventReq)
            throws ParameterException {
        Class<?> accClazz = amIn.getClass();
        // getDeclaredFields returns only the fields declared on the accessor's own class, so
        // inherited fields are never added.
        for (Field field : accClazz.getDeclaredFields()) {
            ReflectionUtils.setAccessible(field, true);
            // Accessor对象里放了HttpEvent请求，需排除
            Object fieldObj = ValidateUtil.getFieldValue(field, amIn, httpEventReq);

            String name = field.getName();

            // 跳过HttpEvent字段、$change字段和序列化标识字段
            if (fieldObj instanceof HttpEvent || name.equals("$change") || name.equals("serialVersionUID")) {
                continue;
            }

            ParamArgumentInfo paramArgumentInfo = CastUtils.castTo(
                    ValidatorCache.getValidatorInfo(amIn).getFieldMap().get(name).getAnnotations()
                            .get(getAnnotationName()), ParamArgumentInfo.class);
            // A field with no Param entry is not a request parameter and is skipped.
            if (paramArgumentInfo == null) {
                continue;
            }

            String paramType = paramArgumentInfo.getParamType();
            String paramKey = paramArgumentInfo.getParamKey();
            if (StringUtils.isEmpty(paramType) || StringUtils.isEmpty(paramKey)) {
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                        "params add to httpRequest type or key not set!", false);
            }

            String paramValue = CastUtils.castToString(fieldObj);

            // Values that convert to an empty string are left out, so the request carries no blank
            // parameters.
            if (StringUtils.isEmpty(paramValue)) {
                continue;
            }

            // paramType must be exactly "header", "form" or "parameter". For example, type
            // "header" with key "x-id" and value "7" adds the header x-id: 7. Any other type is
            // reported as a configuration error.
            if (paramType.equals("header")) {
                request.addHeader(paramKey, paramValue);
            } else if (paramType.equals("form")) {
                request.addFormParam(paramKey, paramValue);
            } else if (paramType.equals("parameter")) {
                request.addQueryParam(paramKey, paramValue);
            } else {
                ValidateUtil.reportError(getAnnotationName(), httpEventReq, field,
                        "params add to httpRequest type set error!", false);
            }
        }

        return request;
    }
}
