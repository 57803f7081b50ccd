/*
 * Configuration for one database as read from JSON: its name, schema version, whether it asks for
 * encryption, and the DAO classes it holds. fastjson maps each field by the key in its @JSONField
 * annotation.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 一个数据库的配置, 由 assets/database 下的JSON文件解析而来
 */
public class DbConfig
{
    @JSONField(name = "name")
    private String name;

    /**
     * A key absent from the JSON leaves its field at the Java default: version 0, encrypted false,
     * daoClassList null.
     */
    @JSONField(name = "version")
    private int version;

    @JSONField(name = "encrypted")
    private boolean encrypted;

    @JSONField(name = "daoClassList")
    private List<DaoClass> daoClassList;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int version)
    {
        this.version = version;
    }

    public boolean isEncrypted()
    {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }

    public List<DaoClass> getDaoClassList()
    {
        return daoClassList;
    }

    public void setDaoClassList(List<DaoClass> daoClassList)
    {
        this.daoClassList = daoClassList;
    }
}
