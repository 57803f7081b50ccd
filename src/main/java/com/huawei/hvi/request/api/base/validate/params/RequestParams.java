/*
 * Holds the common header values of a JSON request as a mutable bean. Five String fields each
 * carry a header ParamAnnotation with a fixed key, and the event is marked RecursionAnnotation so
 * its own annotated fields are validated with them. Only the content type is required.
 */
package com.huawei.hvi.request.api.base.validate.params;

import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionAnnotation;

/**
 * 活动/H5 服务请求参数: the common headers of a JSON request whose body is the serialized event.
 */
public class RequestParams implements AccessorMarker {
    /**
     * This field is unconditionally marked NotNullAnnotation; the other four headers may stay
     * null.
     */
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "Content-Type", paramType = "header")
    private String contentType;

    /**
     * Sent under the appVer key, which is the same key RequestHeaders uses for its appVersion
     * field.
     */
    @ParamAnnotation(paramKey = "x-himovie-appVer", paramType = "header")
    private String appVersion;

    @ParamAnnotation(paramKey = "x-himovie-appId", paramType = "header")
    private String appId;

    /**
     * The appId and appKey headers use separate keys, so setting one does not fill the other.
     */
    @ParamAnnotation(paramKey = "x-himovie-appKey", paramType = "header")
    private String appKey;

    @ParamAnnotation(paramKey = "x-himovie-country", paramType = "header")
    private String countryCode;

    /**
     * This field is not a header; RecursionAnnotation carries validation into the event's own
     * fields.
     */
    @RecursionAnnotation
    private HttpEvent event;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public HttpEvent getEvent() {
        return event;
    }

    public void setEvent(HttpEvent event) {
        this.event = event;
    }
}
