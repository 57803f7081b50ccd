/*
 * JSON key names for EGPViewEvent fields; getVal returns the key string, for example "catelogId"
 * for CATELOGID.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.egpview;

/**
 * 栏目页面
 *
 */
public enum EGPViewMapping {

    /**
     * 用户ID
     */
    USERID("userId"),

    /**
     * 目录Id
     */
    CATELOGID("catelogId"),

    /**
     * 栏目Id
     */
    COLUMNID("columnId"),

    /**
     * 页码
     */
    PAGENUM("pageNum");

    private String val;

    EGPViewMapping(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
