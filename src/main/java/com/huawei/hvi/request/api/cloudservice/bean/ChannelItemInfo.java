/*
 * Represents a channel entry as read from and written to JSON, where the name, icon and page
 * fields use the keys "name", "icon" and "page". It holds two separate fixed values: the String
 * fixed and a boolean isFixed that is never serialized, each with its own overloaded setFixed.
 * Equality and hashing depend only on the channel name and method.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.util.Map;

/**
 * 频道入口信息
 * 
 */
public class ChannelItemInfo extends CustomFieldHolder
{

    // 频道名称
    @JSONField(name = "name")
    private String chanelName;

    // 频道Icon Url
    @JSONField(name = "icon")
    private String channelIconUrl;

    // 频道进入方式
    private String method;

    // 固定标识
    private String fixed;

    // 页面信息，默认空串
    @JSONField(name = "page")
    private String tablePages = "";

    // 扩展信息
    private Map<String, String> extras;

    /**
     * Excluded from JSON output; it is independent of the String fixed field and is only reached
     * through isFixed() and setFixed(boolean).
     */
    @JSONField(serialize = false)
    private boolean isFixed;

    /**
     * Annotated with the same JSON key as the field, so a "name" value is stored in chanelName
     * when JSON is read.
     */
    @JSONField(name = "name")
    public void setChanelName(String chanelName)
    {
        this.chanelName = chanelName;
    }

    public String getChanelName()
    {
        return chanelName;
    }

    /**
     * Returns the same chanelName field as getChanelName; no language lookup is done here.
     */
    public String getMultiLanguageChannelName()
    {
        return chanelName;
    }

    public String getChannelIconUrl()
    {
        return channelIconUrl;
    }

    public void setChannelIconUrl(String channelIconUrl)
    {
        this.channelIconUrl = channelIconUrl;
    }

    public boolean isFixed()
    {
        return isFixed;
    }

    /**
     * Boolean overload; it writes isFixed only and leaves the String fixed untouched.
     */
    public void setFixed(boolean isFixed)
    {
        this.isFixed = isFixed;
    }

    @Override
    public boolean equals(Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o instanceof ChannelItemInfo)
        {
            // When this object's name or method is null, the result is false even against an
            // identical object, so such an instance equals only itself.
            if(chanelName != null && method != null)
            {
                // String.equals returns false for a null argument, so a null name or method on the
                // other object also yields false.
                return chanelName.equals(((ChannelItemInfo) o).chanelName) && method.equals(((ChannelItemInfo) o).method);
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Sums the two hash codes, using 0 for a null field; an entry with both fields null hashes
        // to 0.
        return (chanelName != null ? chanelName.hashCode() : 0) + (method != null ? method.hashCode() : 0);
    }

    @Override
    public String toString()
    {
        // Shows only the name and icon URL; method, pages and extras are left out.
        return "chanelName: " + chanelName + "; channelIconUrl: " + channelIconUrl;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getFixed()
    {
        return fixed;
    }

    /**
     * String overload; it sets fixed only and does not change the boolean isFixed.
     */
    public void setFixed(String fixed)
    {
        this.fixed = fixed;
    }

    /**
     * Starts as an empty string rather than null, so reads before any set return "".
     */
    public String getTablePages()
    {
        return tablePages;
    }

    public void setTablePages(String tablePages)
    {
        this.tablePages = tablePages;
    }

    public Map<String, String> getExtras()
    {
        return extras;
    }

    public void setExtras(Map<String, String> extras)
    {
        this.extras = extras;
    }
}
