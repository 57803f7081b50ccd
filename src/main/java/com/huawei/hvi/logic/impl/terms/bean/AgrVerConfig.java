/*
 * Carries an agreement type, whether it needs signing, and its latest version. The sign flag is a
 * primitive boolean, so it cannot be null. After the no-argument constructor it starts as false.
 */
package com.huawei.hvi.logic.impl.terms.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * Agreement Version and status
 *
 */
public class AgrVerConfig extends CustomFieldHolder {

    private String argType;

    /**
     * Primitive, so a config built with the empty constructor reads as not needing a signature
     * until setNeedSign is called.
     */
    private boolean needSign;

    private String latestVersion;

    public AgrVerConfig() {

    }

    public AgrVerConfig(String argType, boolean needSign, String latestVersion) {
        this.argType = argType;
        this.needSign = needSign;
        this.latestVersion = latestVersion;
    }

    public String getArgType() {
        return argType;
    }

    public void setArgType(String argType) {
        this.argType = argType;
    }

    public boolean isNeedSign() {
        return needSign;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public String toString() {
        // The boolean is quoted like the strings, so it prints as 'true' or 'false'.
        return "AgrVerConfig{" + "argType='" + argType + '\'' + ", needSign='" + needSign + '\'' + ", latestVersion='"
            + latestVersion + '\'' + '}';
    }
}
