/*
 * Holds a channel group's name and VIP class id, and defines value equality over exactly those two
 * fields. equals and hashCode are kept in step so groups work as keys in hash-based collections.
 * It is Java-serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 频道分组信息
 * 
 */
public class CatalogGroup extends CustomFieldHolder implements Serializable
{
    /**
     * Serialization version id; changing it breaks reading previously serialized groups.
     */
    private static final long serialVersionUID = -8642406690852062960L;

    // 分组名称
    private String catalogGroupName;

    // vip等级
    private int vipClassId;

    public String getCatalogGroupName()
    {
        return catalogGroupName;
    }

    public void setCatalogGroupName(String catalogGroupName)
    {
        this.catalogGroupName = catalogGroupName;
    }

    public int getVipClassId()
    {
        return vipClassId;
    }

    public void setVipClassId(int vipClassId)
    {
        this.vipClassId = vipClassId;
    }

    /**
     * Equal when vipClassId matches and StringUtils.equals accepts the two names.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(!(o instanceof CatalogGroup))
        {
            return false;
        }
        CatalogGroup other = (CatalogGroup) o;
        // The int is compared first, so groups with different VIP classes return false without
        // comparing names.
        return getVipClassId() == other.getVipClassId() &&
            StringUtils.equals(getCatalogGroupName(), other.getCatalogGroupName());
    }

    /**
     * Uses the same two fields as equals, with vipClassId boxed, so groups that compare equal
     * share a hash code.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{getCatalogGroupName(), getVipClassId()});
    }
}
