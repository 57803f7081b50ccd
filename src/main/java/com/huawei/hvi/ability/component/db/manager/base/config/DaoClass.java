/*
 * Holds one DAO entry of the database config as fastjson binds it. The JSONField names map the
 * JSON keys daoPackageName and beanPackageName onto fields with different names.
 */
package com.huawei.hvi.ability.component.db.manager.base.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

public class  DaoClass extends CustomFieldHolder
{
    @JSONField(name = "name")
    private String name;

    /**
     * DbConfigManager passes this value to ReflectionUtils.forName and uses it as the registration
     * key, so it has to be a fully qualified class name of an AbstractDao subclass.
     */
    @JSONField(name = "daoPackageName")
    private String packageName;

    @JSONField(name = "firstVersion")
    private int firstVersion;

    @JSONField(name = "beanPackageName")
    private String packageNameForBean;

    public String getName()
    {
        return name;
    }

    public void setName(String mName)
    {
        name = mName;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String mPackageName)
    {
        packageName = mPackageName;
    }

    public int getFirstVersion()
    {
        return firstVersion;
    }

    public void setFirstVersion(int mFirstVersion)
    {
        firstVersion = mFirstVersion;
    }

    public String getPackageNameForBean()
    {
        return packageNameForBean;
    }

    public void setPackageNameForBean(String mPackageNameForBean)
    {
        packageNameForBean = mPackageNameForBean;
    }
}
