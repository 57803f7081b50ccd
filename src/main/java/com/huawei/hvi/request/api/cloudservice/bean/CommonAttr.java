/*
 * Mutable bean for one common-attribute record: a catalog number, an object id and an object type
 * identify the record, objectDatas carries its fields, and the rest hold three timestamps and a
 * return code. Each field has a plain getter and setter with no checks.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 通用属性对象描述
 *
 */
public class CommonAttr extends CustomFieldHolder implements Serializable {
    /**
     * Fixed serialization id that keeps stored instances readable by Java serialization.
     */
    private static final long serialVersionUID = 1347541335253554957L;

    /**
     * CATALOG_HIMOVIE and SINGLE_LIVE_BOOKING share the value 1, so a bare 1 only has meaning next
     * to the field it is compared with.
     */
    public static final int CATALOG_HIMOVIE = 1;

    /**
     * 其他属性
     */
    public static final int OTHER_ATTRS = 2;

    /**
    * 单点直播预约类型
    */
    public static final int SINGLE_LIVE_BOOKING = 1;

    /**
     * 通用属性目录
     */
    private int catalog;
    /**
     * 通用属性对象的ID
     */
    private String objectId;
    /**
     * 属性和属性对象的各字段
     */
    private ObjectData objectDatas;
    /**
     * 对象类型
     */
    private int objectType;
    /**
     * The three times are kept as raw strings, and nothing here parses or checks their format.
     */
    private String createTime;
    private String updateTime;
    private String expireTime;
    /**
     * Int field that reads 0 when the value is never set.
     */
    private int retCode;

    public int getCatalog() {
        return catalog;
    }

    public void setCatalog(int catalog) {
        this.catalog = catalog;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public ObjectData getObjectDatas() {
        return objectDatas;
    }

    public void setObjectDatas(ObjectData objectDatas) {
        this.objectDatas = objectDatas;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
