/*
 * Key names for AlbumViewEvent's map; getVal returns the JSON key string.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.albumview;

/**
 * 专辑详情
 *
 */
public enum AlbumViewMapping {
    /**
     * 用户ID
     */
    USERID("userId"),

    /**
     * 媒资Id
     */
    ALBUMID("albumId");

    private String val;

    AlbumViewMapping(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
