/*
 * Builds the request event for the H5 argument query. Only argsKey is marked with
 * NotNullAnnotation, so appId, st and country may be left unset. The constructor binds the event
 * to InterfaceEnum.GET_ARGS, and ArgsRequest.execute sends it.
 */
package com.huawei.hvi.request.api.h5.event;

import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

/**
 * 获取H5拼接参数事件: the arguments that the order page is opened with, by key.
 */
public class GetArgsEvent extends BaseH5Event {
    /**
     * 参数键
     */
    @NotNullAnnotation
    private String argsKey;

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 账号令牌
     */
    private String st;

    /**
     * 国家码
     */
    private String country;

    /**
     * 构造
     */
    public GetArgsEvent() {
        // The interface is fixed here, so every instance targets GET_ARGS; no constructor takes a
        // different interface.
        super(InterfaceEnum.GET_ARGS);
    }

    public String getArgsKey() {
        return argsKey;
    }

    public void setArgsKey(String argsKey) {
        this.argsKey = argsKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
