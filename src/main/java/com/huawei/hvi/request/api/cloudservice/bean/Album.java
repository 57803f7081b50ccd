/*
 * Data bean for an album: its id, name and description, plus a nested Picture holding its image
 * URLs and corner tags.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 专辑信息
 */
public class Album extends CustomFieldHolder implements Serializable {
    /**
     * A fixed serialization id. The picture field's type also implements Serializable, as default
     * serialization of a non-null picture requires.
     */
    private static final long serialVersionUID = -4797166155380216917L;

    /**
     * 专辑ID
     */
    private String albumId;

    /**
     * 专辑名称
     */
    private String albumName;

    /**
     * 专辑描述
     */
    private String albumDes;

    /**
     * 图片
     */
    private Picture picture;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumDes() {
        return albumDes;
    }

    public void setAlbumDes(String albumDes) {
        this.albumDes = albumDes;
    }

    /**
     * Returns the held Picture, not a copy, so changes made through it show in this Album.
     */
    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }
}
