/*
 * Data bean pairing a column's action type with its action URL. Its fields match those of
 * AdvertAction, but neither type extends the other.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 栏目动作
 */
public class ColumnAction extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = -2152925983214355107L;

    /**
     * 动作类型
     */
    private int actionType;

    /**
     * 动作地址
     */
    private String actionUrl;

    /**
     * A primitive int, so a missing type reads as 0.
     */
    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
