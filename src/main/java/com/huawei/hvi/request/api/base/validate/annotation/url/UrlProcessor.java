/*
 * Checks that a String field holds an absolute URL with a host, whose scheme is in the
 * annotation's allowed list. When noQuery is set, the URL must also have no query part. validate
 * casts the argument info to UrlArgs and skips null and non-String values. checkUrlString then
 * parses the value with java.net.URI and checks host, scheme and query, and leaves the scheme
 * lookup to checkProtocol.
 */
package com.huawei.hvi.request.api.base.validate.annotation.url;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationArgumentInfo;
import com.huawei.hvi.request.api.base.validate.annotation.AnnotationValidator;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 字段Url验证，验证字段是否是合法的url地址. <br/>
 * 
 */
public class UrlProcessor implements AnnotationValidator {
    private static final String PROCESSOR_NAME = "UrlProcessor";


    public String getProcessorName() {
        return "Url";
    }

    @Override
    public void validate(Field field, Object bean, AnnotationArgumentInfo argInfo, HttpEvent event)
            throws ParameterException {
        HviLogger.debug(PROCESSOR_NAME,
                "field: " + field.getName() + " class: " + bean.getClass());

        UrlArgs urlArgs = CastUtils.castTo(argInfo, UrlArgs.class);

        // A missing or mismatched argument info leaves the field unchecked, with only a warning
        // logged.
        if (urlArgs == null) {
            HviLogger.warn(PROCESSOR_NAME,
                    "interfaceName: " + event.getInterfaceName() + " validated field: "
                    + field.getName() + " Url annotation argumentInfo null!");
            return;
        }

        Object fieldValue = ValidateUtil.getFieldValue(field, bean, event);
        // Null values and values that are not Strings pass without any check.
        if (fieldValue == null || !(fieldValue instanceof String)) {
            return;
        }
        checkUrlString(event, field, (String) fieldValue, urlArgs);
    }

    private void checkUrlString(HttpEvent event, Field field, String fieldValue,
            UrlArgs urlArgs) throws ParameterException {
        String[] protocols = urlArgs.getProtocols();
        boolean noQuery = urlArgs.isNoQuery();

        // An empty protocol list is reported as a problem with the annotation, separately from
        // errors about the field value.
        if (CollectionUtils.isEmpty(protocols)) {
            ValidateUtil.reportError(getProcessorName(), event, field,
                    "protocol array can not be null or empty!", false);
        }

        URI uri;
        try {
            uri = new URI(fieldValue);
            // The empty string parses as a URI with only an empty path, so it fails here because
            // the scheme is null. An opaque URI such as mailto:a@b has a scheme but no host, so it
            // fails here too.
            if (StringUtils.isEmpty(fieldValue) || uri.getScheme() == null || uri.getHost() == null) {
                ValidateUtil.reportError(getProcessorName(), event, field,
                        "field url is not valid!", true);
            }

            checkProtocol(event, field, uri, protocols);

            if (noQuery && uri.getQuery() != null) {
                ValidateUtil.reportError(getProcessorName(), event, field,
                        "field url no query!", true);
            }
        } catch (URISyntaxException e) {
            // Strings that java.net.URI rejects, such as ones containing a space, end up here.
            ValidateUtil.reportError(getProcessorName(), event, field,
                    "url String format error!", true);
        }
    }

    private void checkProtocol(HttpEvent event, Field field, URI uri, String[] protocols)
            throws ParameterException {
        for (int i = 0; i < protocols.length; i++) {
            // The comparison is case-sensitive: a scheme HTTPS does not match an allowed entry
            // https.
            if (uri.getScheme().equals(protocols[i])) {
                return;
            }
        }

        ValidateUtil.reportError(getProcessorName(), event, field,
                "field url protocol " + uri.getScheme() + " not in annotation enum arrays!", true);
    }
}
