/*
 * Holds one record of a current play event: its unique identifier, the event information as a
 * string, and the time it was added to the play event database, with getters, setters and a
 * toString that prints all three fields.
 */
package com.huawei.hvi.logic.impl.stats.playevent.db.tab;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 当前播放事件表
 */

public class PlayEventCurInfoTab extends CustomFieldHolder {

    private String playEventUUID;
    private String info;
    /**
     * Boxed Long, so it stays null until a constructor or setter assigns it; toString then prints
     * "null" for it.
     */
    private Long timeStamp;

    public PlayEventCurInfoTab() {

    }

    /**
     * Sets only the identifier and leaves info and timeStamp null.
     */
    public PlayEventCurInfoTab(String playEventUUID) {
        this.playEventUUID = playEventUUID;
    }

    /**
     * 构造方法。
     *
     * @param playEventUUID 播放事件唯一标识
     * @param info          播放事件信息
     * @param timeStamp     加入到播放事件数据库的时间戳
     */
    public PlayEventCurInfoTab(String playEventUUID, String info, Long timeStamp) {
        this.playEventUUID = playEventUUID;
        this.info = info;
        this.timeStamp = timeStamp;
    }

    public String getPlayEventUUID() {
        return playEventUUID;
    }

    public void setPlayEventUUID(String playEventUUID) {
        this.playEventUUID = playEventUUID;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "PlayEventCurInfoTab{"
            + "playEventUUID='" + this.playEventUUID + '\''
            + ", info='" + this.info + '\''
            + ", timeStamp=" + this.timeStamp
            + '}';
    }
}
