/*
 * Describes one artist in brief: id, description, role, sort sequence, name and picture. It is a
 * plain holder with a getter and setter per field and no checks. It can be Java-serialized, and
 * its nested Picture reference is stored and returned as given.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 艺人简要信息
 * 
 */
public class ArtistBriefInfo extends CustomFieldHolder implements Serializable
{
    /**
     * Version id for Java serialization; altering it breaks reading of streams written with the
     * current value.
     */
    private static final long serialVersionUID = 2324445589991745152L;

    // 艺人Id
    private String artistId;

    // 艺人描述
    private String artistDes;

    // 艺人角色
    private int role;

    // 排序
    private int sequence;

    // 艺人名
    private String artistName;

    // 艺人图片
    private Picture picture;

    public String getArtistId()
    {
        return artistId;
    }

    public void setArtistId(String artistId)
    {
        this.artistId = artistId;
    }

    public String getArtistDes()
    {
        return artistDes;
    }

    public void setArtistDes(String artistDes)
    {
        this.artistDes = artistDes;
    }

    public String getArtistName()
    {
        return artistName;
    }

    public void setArtistName(String artistName)
    {
        this.artistName = artistName;
    }

    public Picture getPicture()
    {
        return picture;
    }

    public void setPicture(Picture picture)
    {
        this.picture = picture;
    }

    /**
     * Defaults to 0 when never set; the int is returned unchanged, with no mapping to named roles
     * here.
     */
    public int getRole()
    {
        return role;
    }

    public void setRole(int role)
    {
        this.role = role;
    }

    /**
     * Defaults to 0 when never set, so unset artists all share the same sequence value when sorted
     * by it.
     */
    public int getSequence()
    {
        return sequence;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }
}
