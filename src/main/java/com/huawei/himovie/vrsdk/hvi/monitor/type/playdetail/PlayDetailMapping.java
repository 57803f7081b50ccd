/*
 * Gives each detail-page field the string key its value is stored under in the PlayDetailEvent
 * map.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.playdetail;

public enum PlayDetailMapping{
    //用户id
    USERID("userId"),
    //内容id
    CONTENTID("contentId"),
    //播放来源类型
    PLAYSOURCETYPE("playSourceType"),
    //播放来源id
    PLAYSOURCEID("playSourceId");

    private String val;

    PlayDetailMapping(String v) {
        this.val = v;
    }

    public String getVal() {
        return val;
    }
}
