/*
 * Describes one chapter of a media item: its id, name, type code, begin and end time strings and
 * picture. Each field has a plain getter and setter, and a static accessor exposes the
 * serialization version id. The times are kept as strings and are neither parsed nor checked
 * against each other.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 章节信息
 * 
 */
public class Chapter extends CustomFieldHolder implements Serializable
{
    /**
     * Java serialization version id, also returned by getSerialVersionUID.
     */
    private static final long serialVersionUID = -3969785733364415572L;

    // 章节起始时间
    private String beginTime;

    // 章节Id
    private String chapterId;

    // 章节名称
    private String chapterName;

    // 章节类型
    private int chapterType;

    // 结束时间
    private String enddTime;

    // 章节图片
    private String pic;

    /**
     * Static, so it can be called without an instance; it returns the constant above.
     */
    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }

    public String getChapterId()
    {
        return chapterId;
    }

    public void setChapterId(String chapterId)
    {
        this.chapterId = chapterId;
    }

    public String getChapterName()
    {
        return chapterName;
    }

    public void setChapterName(String chapterName)
    {
        this.chapterName = chapterName;
    }

    /**
     * Int code, 0 when never set; it is stored and returned unchanged.
     */
    public int getChapterType()
    {
        return chapterType;
    }

    public void setChapterType(int chapterType)
    {
        this.chapterType = chapterType;
    }

    /**
     * Returned as the raw string that was stored; no format or order check against enddTime is
     * made here.
     */
    public String getBeginTime()
    {
        return beginTime;
    }

    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    /**
     * The field and accessor names keep the spelling enddTime, so callers must use getEnddTime and
     * setEnddTime.
     */
    public String getEnddTime()
    {
        return enddTime;
    }

    public void setEnddTime(String enddTime)
    {
        this.enddTime = enddTime;
    }

    public String getPic()
    {
        return pic;
    }

    public void setPic(String pic)
    {
        this.pic = pic;
    }

}
