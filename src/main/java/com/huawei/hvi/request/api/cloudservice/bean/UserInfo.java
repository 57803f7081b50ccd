/*
 * Holds the account token, device id and device type that go into a request's common parameters,
 * as three plain string fields with no serialization support.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

/**
 * 请求公共参数中的用户信息
 */
public class UserInfo {
    /**
     * 账号令牌
     */
    private String serviceToken;

    /**
     * 账号设备ID
     */
    private String upDeviceId;

    /**
     * 账号设备类型
     */
    private String upDeviceType;

    /**
     * The token is held in a plain field and returned as is, with no copying or masking.
     */
    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public String getUpDeviceId() {
        return upDeviceId;
    }

    public void setUpDeviceId(String upDeviceId) {
        this.upDeviceId = upDeviceId;
    }

    public String getUpDeviceType() {
        return upDeviceType;
    }

    public void setUpDeviceType(String upDeviceType) {
        this.upDeviceType = upDeviceType;
    }
}
