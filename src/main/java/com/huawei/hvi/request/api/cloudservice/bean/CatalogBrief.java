/*
 * Describes one catalog entry: id, name, picture, entry method, top and bottom background
 * pictures, compatibility info, fixed flag and VIP class. It adds the derived isFeatured flag,
 * which is kept out of JSON output. equals and hashCode use the same nine fields, so instances
 * behave as value objects in sets and maps; both must be updated together if a field is added.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.util.ObjectsUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.Arrays;

/**
 * 分类Brief信息
 * 
 */
public class CatalogBrief extends CustomFieldHolder
{
    // 分类id
    private String catalogId;

    // 底部背景图片地址
    private String bottomBGPicture;

    // 顶部背景图片地址
    private String topBGPicture;

    // 分类名
    private String catalogName;

    // 分类图片地址
    private String picture;

    // 进入方式
    private String method;

    // 版本兼容信息
    private CompatInfo compat;

    // 固定标识
    private int fixed = 1;

    // vip等级
    private int vipClassId;

    public String getCatalogId()
    {
        return catalogId;
    }

    public void setCatalogId(String catalogId)
    {
        this.catalogId = catalogId;
    }

    public String getCatalogName()
    {
        return catalogName;
    }

    public void setCatalogName(String catalogName)
    {
        this.catalogName = catalogName;
    }

    public String getPicture()
    {
        return picture;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    /**
     * Starts at 1, so an entry whose fixed value was never set reports 1, not 0.
     */
    public int getFixed()
    {
        return fixed;
    }

    public void setFixed(int fixed)
    {
        this.fixed = fixed;
    }

    public CompatInfo getCompat()
    {
        return compat;
    }

    public void setCompat(CompatInfo compat)
    {
        this.compat = compat;
    }

    public String getTopBGPicture()
    {
        return topBGPicture;
    }

    public void setTopBGPicture(String topBGPicture)
    {
        this.topBGPicture = topBGPicture;
    }

    public String getBottomBGPicture()
    {
        return bottomBGPicture;
    }

    public void setBottomBGPicture(String bottomBGPicture)
    {
        this.bottomBGPicture = bottomBGPicture;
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
     * Marked serialize = false so this derived flag is not written into JSON output as a field of
     * its own.
     */
    @JSONField(serialize = false)
    public boolean isFeatured()
    {
        // Featured means a bottom background picture is present: any value StringUtils.isEmpty
        // rejects makes this false, any other makes it true.
        return !StringUtils.isEmpty(bottomBGPicture);
    }

    /**
     * Compares all nine fields, ints by ==, the rest via ObjectsUtils.equals, compat included;
     * instanceof lets subclass instances compare equal too.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(!(o instanceof CatalogBrief))
        {
            return false;
        }
        CatalogBrief other = (CatalogBrief) o;
        // The two int checks run first, so entries differing in fixed or vipClassId return false
        // before any string is compared.
        return getFixed() == other.getFixed() &&
            getVipClassId() == other.getVipClassId() && ObjectsUtils.equals(getCatalogId(), other.getCatalogId()) &&
                ObjectsUtils.equals(getCatalogName(), other.getCatalogName()) && ObjectsUtils.equals(getPicture(), other.getPicture()) &&
                ObjectsUtils.equals(getMethod(), other.getMethod()) && ObjectsUtils.equals(getTopBGPicture(), other.getTopBGPicture()) &&
                ObjectsUtils.equals(getBottomBGPicture(), other.getBottomBGPicture()) && ObjectsUtils.equals(getCompat(), other.getCompat());
    }

    /**
     * Hashes the same nine fields that equals compares, with the ints boxed, so equal entries
     * always get equal hash codes.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[]{getCatalogId(), getCatalogName(), getPicture(),
                getMethod(), getTopBGPicture(), getBottomBGPicture(), getFixed(), getVipClassId(), getCompat()});
    }
}
