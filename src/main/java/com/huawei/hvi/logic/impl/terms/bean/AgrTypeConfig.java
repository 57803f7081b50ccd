/*
 * Holds one agreement type's settings as three strings: the type, a must value and a base version.
 * Values are stored exactly as given, with no parsing or checks. They arrive either through the
 * three-argument constructor or through the setters after the no-argument one.
 */
package com.huawei.hvi.logic.impl.terms.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * Agreement type and status
 *
 */
public class AgrTypeConfig extends CustomFieldHolder {
    private String argType;
    private String must;
    private String baseVersion;

    public AgrTypeConfig() {

    }

    public AgrTypeConfig(String argType, String must, String baseVersion) {
        this.argType = argType;
        this.must = must;
        this.baseVersion = baseVersion;
    }

    public String getArgType() {
        return argType;
    }

    public void setArgType(String argType) {
        this.argType = argType;
    }

    public String getMust() {
        return must;
    }

    public void setMust(String must) {
        this.must = must;
    }

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes, so a null field prints as 'null'.
        return "AgrTypeConfig{" + "argType='" + argType + '\'' + ", must='" + must + '\'' + ", baseVersion='"
            + baseVersion + '\'' + '}';
    }
}
