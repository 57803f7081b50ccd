/*
 * Holds the common header values of a cloud JSON request as a mutable bean. Five String fields
 * each carry a ParamAnnotation of type header with a fixed key. The event field is marked for
 * recursive validation, so its own annotated fields are checked along with these. Only the content
 * type is marked NotNullAnnotation.
 */
package com.huawei.hvi.request.api.base.validate.context;

import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionAnnotation;

/**
 * 云服务 JSON 请求参数: the common headers of a voucher/cloud JSON request.
 */
public class ParamContext implements AccessorMarker {
    /**
     * This is the only field marked NotNullAnnotation. It has no dependField, so the mark holds
     * whatever the other fields contain; the other headers may stay null.
     */
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "Content-Type", paramType = "header")
    private String contentType;

    @ParamAnnotation(paramKey = "x-himovie-appId", paramType = "header")
    private String appId;

    @ParamAnnotation(paramKey = "x-himovie-versionCode", paramType = "header")
    private String versionCode;

    @ParamAnnotation(paramKey = "x-himovie-country", paramType = "header")
    private String countryCode;

    @ParamAnnotation(paramKey = "x-himovie-language", paramType = "header")
    private String language;

    /**
     * This field carries no ParamAnnotation, so it names no header; RecursionAnnotation marks it
     * so the event's own fields are validated.
     */
    @RecursionAnnotation
    private HttpEvent event;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public HttpEvent getEvent() {
        return event;
    }

    public void setEvent(HttpEvent event) {
        this.event = event;
    }
}
