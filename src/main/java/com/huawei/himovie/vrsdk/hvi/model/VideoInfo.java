/*
 * Describes one local video as three independent strings: name, file path and thumbnail path, each
 * null until its setter is called.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 本地视频: 名称, 路径, 缩略图路径
 */
public class VideoInfo extends CustomFieldHolder {
    private String name;
    private String path;
    private String thumbPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
