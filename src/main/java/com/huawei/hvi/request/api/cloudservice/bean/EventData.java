/*
 * Serializable bean pairing an agreement type code with its version string; both are read and
 * written through plain getters and setters without checks.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 描述协议类型以及版本信息
 *
 */
public class EventData extends CustomFieldHolder implements Serializable {

    private static final long serialVersionUID = 7649322397047791837L;

    /**
     * 协议类型
     */
    private int agrType;

    /**
     * 协议版本
     */
    private String agrVer;

    public int getAgrType() {
        return agrType;
    }

    /**
     * agrType is an int, so it reads 0 when never set.
     */
    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public String getAgrVer() {
        return agrVer;
    }

    public void setAgrVer(String agrVer) {
        this.agrVer = agrVer;
    }
}
