/*
 * JSON key names for ColumnAlbumEvent fields; each constant's getVal gives the string used as the
 * map key, such as "pageNum" for PAGENUM.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.columnalbumview;

/**
 * 栏目专辑列表
 *
 */
public enum ColumnAlbumMapping {
    /**
     * 用户id
     */
    USERID("userId"),

    /**
     * 栏目ID
     */
    COLUMNID("columnId"),

    /**
     * 专辑ID
     */
    ALBUMID("albumId"),

    /**
     * 页码
     */
    PAGENUM("pageNum");

    private String val;

    ColumnAlbumMapping(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
