/*
 * Holds a tab's id, name and compatibility object as plain fields with accessors; unlike most
 * beans here it is not Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * Tab简要信息
 */
public class TabBrief extends CustomFieldHolder {
    /**
     * TabID
     */
    private String tabId;

    /**
     * Tab名称
     */
    private String tabName;

    /**
     * 兼容信息
     */
    private CompatInfo compat;

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * The compatibility object is kept by reference and returned as is; it is null until set.
     */
    public CompatInfo getCompat() {
        return compat;
    }

    /**
     * No check is made here, so passing null clears the compatibility info.
     */
    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }
}
