/*
 * Holds the five header values of one kind of form request, each carried by a ParamAnnotation of
 * type header, plus the request event marked for recursive validation. Three fields are marked
 * NotNullAnnotation: content type, authorization and timestamp, while versionCode and model may
 * stay null.
 */
package com.huawei.hvi.request.api.base.validate.header;

import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionAnnotation;

/**
 * 新浪服务请求头: the headers of a form request to the Sina service.
 */
public class SinaRequestHeaders implements AccessorMarker {
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "Content-Type", paramType = "header")
    private String contentType;

    /**
     * Marked NotNullAnnotation with no dependency, so a request without an authorization value
     * fails the check; the value is sent under the standard Authorization header key.
     */
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "Authorization", paramType = "header")
    private String authorization;

    @ParamAnnotation(paramKey = "x-himovie-versionCode", paramType = "header")
    private String versionCode;

    /**
     * The device model header is optional like versionCode, and its key differs from the device
     * model key used in RequestHeaders.
     */
    @ParamAnnotation(paramKey = "x-himovie-model", paramType = "header")
    private String model;

    @NotNullAnnotation
    @ParamAnnotation(paramKey = "x-himovie-timestamp", paramType = "header")
    private String timestamp;

    /**
     * This field is not sent as a header; RecursionAnnotation marks it so the event's own
     * annotated fields are checked too.
     */
    @RecursionAnnotation
    private HttpEvent event;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public HttpEvent getEvent() {
        return event;
    }

    public void setEvent(HttpEvent event) {
        this.event = event;
    }

    /**
     * Attaches the event that these headers go with, so that its own annotated fields are
     * validated with the headers.
     *
     * @param event 请求事件
     */
    public void applyEvent(HttpEvent event) {
        // This has the same effect as setEvent and replaces the attached event.
        this.event = event;
    }
}
