/*
 * Describes how to fetch a license: the license URL plus an array of NamedParameter custom data.
 * The getter returns the stored array itself, so a caller that changes it changes this object.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 获取License的触发信息
 */
public class GetLicenseTrigger extends CustomFieldHolder {
    /**
     * License地址
     */
    private String licenseURL;

    /**
     * 自定义参数
     */
    private NamedParameter[] customData;

    public String getLicenseURL() {
        return licenseURL;
    }

    public void setLicenseURL(String licenseURL) {
        this.licenseURL = licenseURL;
    }

    public NamedParameter[] getCustomData() {
        return customData;
    }

    public void setCustomData(NamedParameter[] customData) {
        this.customData = customData;
    }
}
