/*
 * Data bean for one name and value pair of a common attribute; unlike most beans beside it, it
 * does not implement Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 公共属性请求项
 */
public class CommonAttrReq extends CustomFieldHolder {
    /**
     * 属性名
     */
    private String attrName;

    /**
     * 属性值
     */
    private String attrValue;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    /**
     * The value is kept as a String whatever it means.
     */
    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
