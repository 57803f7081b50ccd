/*
 * Pairs a content type header with an apiName form parameter for one form request. Both are marked
 * NotNullAnnotation, and the bean carries the request event for recursive validation.
 */
package com.huawei.hvi.request.api.base.validate.params;

import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionAnnotation;

/**
 * 条款服务请求参数: the content type header and the "apiName" form field of a terms-service form request.
 */
public class FormRequestParams implements AccessorMarker {
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "Content-Type", paramType = "header")
    private String contentType;

    /**
     * This is the only field in these beans with paramType form, so its value goes under apiName
     * rather than into a header, and it must be set.
     */
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "apiName", paramType = "form")
    private String apiName;

    /**
     * The event is validated through its own annotated fields.
     */
    @RecursionAnnotation
    private HttpEvent event;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public HttpEvent getEvent() {
        return event;
    }

    public void setEvent(HttpEvent event) {
        this.event = event;
    }
}
