/*
 * Holds one cloud playback-history record: the content and episode ids on both the platform side
 * and the SP side, the content type and display names, how far playback got, when the record was
 * made, and free-form category, version and extra text. Every field is a plain value set and read
 * through accessors with no validation or derived logic. The class is Serializable, so a record
 * can be persisted with Java serialization and restored later.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 云端播放记录
 */
public class PlayRecord extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps earlier serialized records readable; changing it makes them
     * fail to deserialize.
     */
    private static final long serialVersionUID = -823957413106471127L;

    /**
     * 影片ID
     */
    private String vodId;

    /**
     * 剧集ID
     */
    private String volumeId;

    /**
     * SP影片ID
     */
    private String spVodId;

    /**
     * SP剧集ID
     */
    private String spVolumeId;

    /**
     * SP ID
     */
    private String spId;

    /**
     * 内容类型
     */
    private String type;

    /**
     * 影片名称
     */
    private String contentName;

    /**
     * 剧集名称
     */
    private String subContentName;

    /**
     * 播放进度
     */
    private int playTime;

    /**
     * 记录时间
     */
    private long createTime;

    /**
     * 分类
     */
    private String category;

    /**
     * 版本号
     */
    private String versionCode;

    /**
     * 扩展信息
     */
    private String extra;

    public String getVodId() {
        return vodId;
    }

    /**
     * The platform ids (vodId, volumeId) and the SP ids (spVodId, spVolumeId) are kept side by
     * side and never derived from each other here, so each pair must be set on its own.
     */
    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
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

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getSubContentName() {
        return subContentName;
    }

    public void setSubContentName(String subContentName) {
        this.subContentName = subContentName;
    }

    /**
     * The progress is an int, so it cannot hold a value above Integer.MAX_VALUE; the unit is not
     * fixed by this class.
     */
    public int getPlayTime() {
        return playTime;
    }

    /**
     * Any int is stored, including zero or a negative value, because nothing here checks the
     * range.
     */
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The record time is a long and is stored unchanged; nothing here ties it to playTime or
     * orders records by it.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The extra text is stored as an opaque string and is not parsed here.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
