/*
 * JSON key names for ColumnVodViewEvent fields; getVal returns the string used as the map key,
 * such as "columnId" for COLUMNID.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.columnvodview;

/**
 * 栏目影片列表
 *
 */
public enum ColumnVodViewMapping {
    /**
     * 用户ID
     */
    USERID("userId"),

    /**
     * 栏目Id
     */
    COLUMNID("columnId"),

    /**
     * 页码
     */
    PAGENUM("pageNum");

    private String val;

    ColumnVodViewMapping(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
