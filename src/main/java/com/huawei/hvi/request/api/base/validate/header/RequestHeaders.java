/*
 * Gathers the header values of a cloud-service form request in one mutable bean. Each String field
 * carries a ParamAnnotation of type header with its own key, so adding a header means adding a
 * field with that annotation plus accessors. The key string, not the field name, sets the header
 * name. Two fields, the content type and the timestamp, are marked NotNullAnnotation without a
 * dependency. The event field has no ParamAnnotation and is marked RecursionAnnotation, so its
 * annotated fields are checked with the headers; setEvent and applyEvent both set it.
 */
package com.huawei.hvi.request.api.base.validate.header;

import com.huawei.hvi.ability.component.http.accessor.AccessorMarker;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamAnnotation;
import com.huawei.hvi.request.api.base.validate.annotation.recursion.RecursionAnnotation;

/**
 * 云服务请求头: the common headers of a cloud-service form request. ParamFiller writes every non-empty
 * field as an HTTP header; the event is validated through its own annotations.
 */
public class RequestHeaders implements AccessorMarker {
    /**
     * Marked NotNullAnnotation with the default empty dependField, so the check is unconditional
     * and a caller must set this value before the headers are validated.
     */
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "Content-Type", paramType = "header")
    private String contentType;

    /**
     * This holds the application version header; versionCode below is a separate header, so both
     * must be set for both to be sent.
     */
    @ParamAnnotation(paramKey = "x-himovie-appVer", paramType = "header")
    private String appVersion;

    @ParamAnnotation(paramKey = "x-himovie-versionCode", paramType = "header")
    private String versionCode;

    @ParamAnnotation(paramKey = "x-himovie-userId", paramType = "header")
    private String userId;

    @ParamAnnotation(paramKey = "x-himovie-sessionToken", paramType = "header")
    private String sessionToken;

    @ParamAnnotation(paramKey = "x-himovie-deviceId", paramType = "header")
    private String deviceId;

    @ParamAnnotation(paramKey = "x-himovie-extra", paramType = "header")
    private String extra;

    /**
     * The field is named localeName but is sent under the locale key; renaming the field does not
     * change the header, because the key string is set in the annotation.
     */
    @ParamAnnotation(paramKey = "x-himovie-locale", paramType = "header")
    private String localeName;

    @ParamAnnotation(paramKey = "x-himovie-deviceModel", paramType = "header")
    private String deviceModel;

    /**
     * This is the second field marked NotNullAnnotation unconditionally, so a missing timestamp
     * fails validation instead of being left out like the optional headers.
     */
    @NotNullAnnotation
    @ParamAnnotation(paramKey = "x-himovie-timestamp", paramType = "header")
    private String timestamp;

    /**
     * Country, locale and package values are passed through as given; this bean does no formatting
     * or checking of them beyond what its annotations declare.
     */
    @ParamAnnotation(paramKey = "x-himovie-country", paramType = "header")
    private String countryCode;

    @ParamAnnotation(paramKey = "x-himovie-packageName", paramType = "header")
    private String packageName;

    @ParamAnnotation(paramKey = "x-himovie-terminalType", paramType = "header")
    private String terminalType;

    @ParamAnnotation(paramKey = "x-himovie-subAppId", paramType = "header")
    private String subAppId;

    @ParamAnnotation(paramKey = "x-himovie-deviceModelCode", paramType = "header")
    private String deviceModelCode;

    @ParamAnnotation(paramKey = "x-himovie-deviceTypeCode", paramType = "header")
    private String deviceTypeCode;

    @ParamAnnotation(paramKey = "x-himovie-brand", paramType = "header")
    private String brand;

    /**
     * The key of this header uses a different prefix from the other headers, so it is not found by
     * searching for the common prefix.
     */
    @ParamAnnotation(paramKey = "x-emui-version", paramType = "header")
    private String emuiApiLevel;

    @ParamAnnotation(paramKey = "x-himovie-osVersion", paramType = "header")
    private String osVersion;

    /**
     * This field has no ParamAnnotation, so it is not sent as a header; RecursionAnnotation marks
     * it so the event's own annotated fields are validated along with these headers.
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

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLocaleName() {
        return localeName;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public String getDeviceModelCode() {
        return deviceModelCode;
    }

    public void setDeviceModelCode(String deviceModelCode) {
        this.deviceModelCode = deviceModelCode;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEmuiApiLevel() {
        return emuiApiLevel;
    }

    public void setEmuiApiLevel(String emuiApiLevel) {
        this.emuiApiLevel = emuiApiLevel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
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
        // Sets the same field as setEvent, and either call replaces any event attached before.
        this.event = event;
    }
}
