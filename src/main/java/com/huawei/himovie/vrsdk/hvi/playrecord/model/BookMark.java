/*
 * Holds one old bookmark: the VOD and volume it points to, the play position, when it was created,
 * and provider ids. During migration its vodId feeds the VOD detail request, and its other fields
 * are copied into a new history row.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 书签实体类
 */

public class BookMark extends CustomFieldHolder {
    /**
     * Each constant equals the name of a field declared below.
     */
    public static final String VOD_ID = "vodId";
    public static final String VOLUME_ID = "volumeId";
    public static final String PLAY_TIME = "playTime";
    public static final String CREATE_TIME = "createTime";
    public static final String SP_ID = "spId";
    public static final String SP_VOD_ID = "spVodId";
    public static final String SP_VOLUME_ID = "spVolumeId";
    private String vodId;
    private String volumeId;
    /**
     * Copied into the history watchDate as its decimal string.
     */
    private long createTime;
    /**
     * Copied unchanged into the history progressTime.
     */
    private int playTime;
    /**
     * Kept as text here; buildHistory parses it to an int, falling back to 0.
     */
    private String spId;
    private String spVodId;
    private String spVolumeId;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getSpVodId() {
        return spVodId;
    }

    public void setSpVodId(String spVodId) {
        this.spVodId = spVodId;
    }

    public String getSpVolumeId() {
        return spVolumeId;
    }

    public void setSpVolumeId(String spVolumeId) {
        this.spVolumeId = spVolumeId;
    }
}
