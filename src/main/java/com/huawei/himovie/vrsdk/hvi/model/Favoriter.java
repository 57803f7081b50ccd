/*
 * Model for one favourite entry: a plain field holder. QueryFavoriteResult fills it by copying a
 * cloud Favorite bean one field at a time. The two static build methods go the other way and make
 * a Favorite bean from a VOD brief or a live channel. Each stores a type string taken from a
 * NewContentType name. isVod, isChannel and isShortVideo sort an entry by comparing its stored
 * type string against those names, so a type set anywhere else must use the same constant names to
 * be recognised.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.LiveChannel;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;

/**
 * 收藏信息
 */
public class Favoriter extends CustomFieldHolder {
    private String vodId;
    private String type;
    private String volumeId;
    private long createTime;
    private String createTimeUTC;
    /**
     * Vod details as a Favorite.Vod. Only setVod fills it, and QueryFavoriteResult calls setVod
     * while copying a Favorite bean.
     */
    private Favorite.Vod vod;

    private String contentName;// 内容名称
    private VodBriefInfo vodBriefInfo;// 点播信息
    private int sourceType;
    private String sourceId;
    private String spVodId;
    private String spId;
    private String spVolumeId;
    private String extra;

    private int state;
    /**
     * Starts false, so an entry built without a value reports no detail.
     */
    private boolean detailAvailable = false;

    private LiveChannel liveChannel;// 直播信息

    /**
     * 根据点播生成Favorite
     *
     * @param vbi
     *            点播信息
     * @return 收藏信息
     */
    public static Favorite build(VodBriefInfo vbi) {
        // Returns a cloud Favorite bean, not a Favoriter. A null vbi gives a new Favorite with no
        // fields set.
        Favorite favoriter = new Favorite();
        if (vbi != null) {
            favoriter.setVodId(vbi.getVodId());
            // String.valueOf turns the SP id from getSpId into text, because the Favorite setter
            // takes a String.
            favoriter.setSpId(String.valueOf(vbi.getSpId()));
            // A short video is stored as MIX and anything else as VIDEO_VOD. A Favoriter holding
            // MIX answers true to both isVod and isShortVideo.
            favoriter.setType(vbi.isShortVideo() ? NewContentType.MIX.toString()
                    : NewContentType.VIDEO_VOD.toString());
            favoriter.setVodBriefInfo(vbi);
            String spVodId = vbi.getCurrentSpVodId();
            favoriter.setSpVodId(spVodId);
            // When isSinaShortVideo is true and there is no current SP vod id, the vod id becomes
            // the SP vod id, so spVodId is not left null. Every other video keeps whatever
            // getCurrentSpVodId returned, null included.
            if (vbi.isSinaShortVideo() && (spVodId == null)) {
                favoriter.setSpVodId(vbi.getVodId());
            }
            favoriter.setContentName(vbi.getVodName());
        }
        return favoriter;
    }

    /**
     * 根据频道生成Favorite
     *
     * @param channel
     *            频道信息
     * @return 收藏信息
     */
    public static Favorite build(LiveChannel channel) {
        // Returns a cloud Favorite bean. A null channel gives an empty one.
        Favorite favoriter = new Favorite();
        if (channel != null) {
            // The channel id serves as both vodId and spVodId. No volume id is set for channels.
            favoriter.setVodId(channel.getChannelId());
            favoriter.setSpVodId(channel.getChannelId());
            favoriter.setType(NewContentType.VIDEO_CHANNEL.toString());
            favoriter.setSpId(channel.getPartnerId());
            favoriter.setLiveChannel(channel);
            favoriter.setContentName(channel.getChannelName());
        }
        return favoriter;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeUTC() {
        return createTimeUTC;
    }

    public void setCreateTimeUTC(String createTimeUTC) {
        this.createTimeUTC = createTimeUTC;
    }

    public Favorite.Vod getVod() {
        return this.vod;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public VodBriefInfo getVodBriefInfo() {
        return vodBriefInfo;
    }

    public void setVodBriefInfo(VodBriefInfo vodBriefInfo) {
        this.vodBriefInfo = vodBriefInfo;
    }

    public boolean isDetailAvailable() {
        return detailAvailable;
    }

    public void setDetailAvailable(boolean detailAvailable) {
        this.detailAvailable = detailAvailable;
    }

    public LiveChannel getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
    }

    /**
     * True for VOD, VIDEO_VOD, SHORT_VIDEO and MIX, so VIDEO_CHANNEL is the only constant left
     * out. The constant is on the left of equals, so a null type gives false.
     */
    public boolean isVod() {
        return (NewContentType.VOD.toString().equals(type))
                || (NewContentType.VIDEO_VOD.toString().equals(type))
                || (NewContentType.SHORT_VIDEO.toString().equals(type))
                || (NewContentType.MIX.toString().equals(type));
    }

    public void setVod(Favorite.Vod vod) {
        this.vod = vod;
    }

    /**
     * True only when type equals "VIDEO_CHANNEL", the string that build(LiveChannel) stores.
     */
    public boolean isChannel() {
        return NewContentType.VIDEO_CHANNEL.toString().equals(type);
    }

    /**
     * SHORT_VIDEO and MIX both count. A MIX entry made by build(VodBriefInfo) is therefore also a
     * VOD.
     */
    public boolean isShortVideo() {
        return NewContentType.SHORT_VIDEO.toString().equals(type)
                || NewContentType.MIX.toString().equals(type);
    }

    /**
     * 收藏内容类型
     *
     */
    public enum NewContentType {
        /**
         * 各种类型
         */
        VOD, VIDEO_VOD, VIDEO_CHANNEL, MIX, SHORT_VIDEO
    }
}
