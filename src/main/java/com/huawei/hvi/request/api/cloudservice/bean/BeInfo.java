/*
 * Groups the identifiers of a business setup: be id and type, brand, site, a nested CountryInfo,
 * and sub-net, area and boss ids. Every field is set and read directly through its own accessor
 * pair with no derived values. It is Java-serializable, and the nested CountryInfo is kept by
 * reference.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 商业模式
 * 
 */
public class BeInfo extends CustomFieldHolder implements Serializable
{
    /**
     * Java serialization version id; a change makes existing serialized BeInfo data unreadable.
     */
    private static final long serialVersionUID = 5237753015879985925L;

    // beId
    private String beId;

    // 品牌ID
    private String brandId;

    // beType
    private int beType;

    // 站点ID
    private String siteId;

    // 国家信息
    private CountryInfo countryInfo;

    // 子网ID
    private String hvsSubNetId;

    // 区域ID
    private String hvsAreaId;

    // Boss ID
    private String hvsBossId;

    public String getBeId()
    {
        return beId;
    }

    public void setBeId(String beId)
    {
        this.beId = beId;
    }

    public String getBrandId()
    {
        return brandId;
    }

    public void setBrandId(String brandId)
    {
        this.brandId = brandId;
    }

    /**
     * Int code, 0 when never set; values are not checked or mapped here.
     */
    public int getBeType()
    {
        return beType;
    }

    public void setBeType(int beType)
    {
        this.beType = beType;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    /**
     * Returns the stored CountryInfo object itself, or null when none was set.
     */
    public CountryInfo getCountryInfo()
    {
        return countryInfo;
    }

    /**
     * Stores the reference as given, so the caller and this object share one CountryInfo.
     */
    public void setCountryInfo(CountryInfo countryInfo)
    {
        this.countryInfo = countryInfo;
    }

    public String getHvsSubNetId()
    {
        return hvsSubNetId;
    }

    public void setHvsSubNetId(String hvsSubNetId)
    {
        this.hvsSubNetId = hvsSubNetId;
    }

    public String getHvsAreaId()
    {
        return hvsAreaId;
    }

    public void setHvsAreaId(String hvsAreaId)
    {
        this.hvsAreaId = hvsAreaId;
    }

    public String getHvsBossId()
    {
        return hvsBossId;
    }

    public void setHvsBossId(String hvsBossId)
    {
        this.hvsBossId = hvsBossId;
    }

}
