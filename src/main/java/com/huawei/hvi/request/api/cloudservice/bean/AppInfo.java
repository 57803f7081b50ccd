/*
 * Carries an app's i18n resource, package name and tag, filled either field by field through
 * setters or by the two-argument constructor.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 应用信息
 * 
 */
public class AppInfo extends CustomFieldHolder
{

    // 国际化资源
    private String i18n;

    // 包名
    private String packageName;

    // tag信息
    private String tag;

    /**
     * Leaves all three fields null until setters run.
     */
    public AppInfo()
    {

    }

    /**
     * Sets only i18n and packageName; tag stays null until setTag is called.
     */
    public AppInfo(String i18n, String packageName)
    {
        this.i18n = i18n;
        this.packageName = packageName;
    }

    public void setI18n(String i18n)
    {
        this.i18n = i18n;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public String getI18n()
    {
        return i18n;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }
}
