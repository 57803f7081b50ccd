/*
 * Holds one advert as received from the cloud service: its id, name, picture, texts, click
 * actions, compatibility info and display rules such as duration, close and skip timing, style,
 * priority and source. Each field is reached through its own getter and setter with no
 * cross-checks, and all but extAdSize return exactly what was stored. Several fields start with
 * defaults (time, source, extAdSize, canClose, userRule, adPriority), so an object whose setters
 * were never called for them still reports those values. getExtAdSize also falls back to
 * DEFAULT_EXT_AD_SIZE when the stored value is blank, so that getter never hands back a blank
 * size.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 广告实体类
 * 
 */
public class Advert extends CustomFieldHolder implements Serializable
{
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized Advert
     * streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2990211544524698747L;

    private static final String TAG = "Advert";

    // 默认单个广告播放时长8s
    private int time = 8000;

    // 广告Id
    private String advertId;

    // 广告名称
    private String advertName;

    // 广告图片
    private Picture picture;

    // 广告副标题
    private String advertSubtitle;

    // 广告描述
    private String advertDesc;

    // 广告行为
    private List<AdvertAction> actionInfo;

    // 兼容类
    private CompatInfo compat;

    // 开始播放的时间段
    private String activityStartTime;

    // 广告活动分类
    private String adType;

    // 广告来源，默认1
    private String source = "1";

    // 外部广告Id
    private String extAdId;

    // 外部广告规格，默认4
    private String extAdSize = "4";

    // 广告策略
    private String adRule;

    // 是否可关闭
    private int canClose = 1;

    // 多少s后可显示关闭图标
    private int timeToClose;

    // 多少s后可跳过广告
    private int timeToDisplay;

    // 样式
    private int adStyle;

    // 用户行为特征，默认1
    private int userRule = 1;

    // 页面规则
    private String tabRule;

    // 广告优先级，默认1
    private int adPriority = 1;

    // 主打文案
    private String vipText;

    // 广告包Id
    private String packageId;

    // 广告内容类型
    private int adContentType;

    public String getAdvertId()
    {
        return advertId;
    }

    public void setAdvertId(String advertId)
    {
        this.advertId = advertId;
    }

    public String getAdvertName()
    {
        return advertName;
    }

    public void setAdvertName(String advertName)
    {
        this.advertName = advertName;
    }

    public Picture getPicture()
    {
        return picture;
    }

    public void setPicture(Picture picture)
    {
        this.picture = picture;
    }

    public String getAdvertSubtitle()
    {
        return advertSubtitle;
    }

    public void setAdvertSubtitle(String advertSubtitle)
    {
        this.advertSubtitle = advertSubtitle;
    }

    public String getAdvertDesc()
    {
        return advertDesc;
    }

    public void setAdvertDesc(String advertDesc)
    {
        this.advertDesc = advertDesc;
    }

    /**
     * Starts at 8000, which matches the 8 s default in the field comment, so the value is read as
     * milliseconds; setTime stores any int unchecked, including zero or negative.
     */
    public int getTime()
    {
        return time;
    }

    /**
     * No range check: whatever is passed, including 0, is returned as is by getTime.
     */
    public void setTime(int time)
    {
        this.time = time;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object; null until setActionInfo is called.
     */
    public List<AdvertAction> getActionInfo()
    {
        return actionInfo;
    }

    public void setActionInfo(List<AdvertAction> actionInfo)
    {
        this.actionInfo = actionInfo;
    }

    public CompatInfo getCompat()
    {
        return compat;
    }

    public void setCompat(CompatInfo compat)
    {
        this.compat = compat;
    }

    public String getActivityStartTime()
    {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime)
    {
        this.activityStartTime = activityStartTime;
    }

    public String getAdType()
    {
        return adType;
    }

    public void setAdType(String adType)
    {
        this.adType = adType;
    }

    /**
     * Returns "1" until setSource replaces it; unlike getExtAdSize, a blank or null value set here
     * is returned as is.
     */
    public String getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getExtAdId()
    {
        return extAdId;
    }

    public void setExtAdId(String extAdId)
    {
        this.extAdId = extAdId;
    }

    /**
     * Any value that StringUtils.isNotBlank rejects is swapped for DEFAULT_EXT_AD_SIZE ("4"), the
     * same as the field's initial value. For example, setExtAdSize("2") makes this return "2",
     * while setting a blank value makes it return "4".
     */
    public String getExtAdSize()
    {
        return StringUtils.isNotBlank(extAdSize) ? extAdSize : DEFAULT_EXT_AD_SIZE;
    }

    /**
     * Stores the raw value, blank included; the fallback to the default happens only on read in
     * getExtAdSize.
     */
    public void setExtAdSize(String extAdSize)
    {
        this.extAdSize = extAdSize;
    }

    public String getAdRule()
    {
        return adRule;
    }

    public void setAdRule(String adRule)
    {
        this.adRule = adRule;
    }

    /**
     * Starts at 1; the int is passed through unchecked, so callers decide what other values mean.
     */
    public int getCanClose()
    {
        return canClose;
    }

    public void setCanClose(int canClose)
    {
        this.canClose = canClose;
    }

    public int getTimeToClose()
    {
        return timeToClose;
    }

    public void setTimeToClose(int timeToClose)
    {
        this.timeToClose = timeToClose;
    }

    public int getTimeToDisplay()
    {
        return timeToDisplay;
    }

    public void setTimeToDisplay(int timeToDisplay)
    {
        this.timeToDisplay = timeToDisplay;
    }

    public int getAdStyle()
    {
        return adStyle;
    }

    public void setAdStyle(int adStyle)
    {
        this.adStyle = adStyle;
    }

    /**
     * Starts at 1 rather than 0, so an advert without this field set still reports 1.
     */
    public int getUserRule()
    {
        return userRule;
    }

    public void setUserRule(int userRule)
    {
        this.userRule = userRule;
    }

    public String getTabRule()
    {
        return tabRule;
    }

    public void setTabRule(String tabRule)
    {
        this.tabRule = tabRule;
    }

    /**
     * Starts at 1; higher or lower values are stored without bounds.
     */
    public int getAdPriority()
    {
        return adPriority;
    }

    public void setAdPriority(int adPriority)
    {
        this.adPriority = adPriority;
    }

    public String getVipText()
    {
        return vipText;
    }

    public void setVipText(String vipText)
    {
        this.vipText = vipText;
    }

    public String getPackageId()
    {
        return packageId;
    }

    public void setPackageId(String packageId)
    {
        this.packageId = packageId;
    }

    public int getAdContentType()
    {
        return adContentType;
    }

    public void setAdContentType(int adContentType)
    {
        this.adContentType = adContentType;
    }

    /**
     * Being static final, this is set at class initialisation, so its place after the methods does
     * not affect getExtAdSize.
     */
    private static final String DEFAULT_EXT_AD_SIZE = "4";

}
