/*
 * Holds one favorite record and keeps a JSON string, infoJson, in step with either a VOD summary
 * object or a live-channel object. setVodBriefInfo and setLiveChannel serialize their argument
 * into infoJson with fastjson. setInfoJson goes the other way: it parses the string into whichever
 * object matches contentType. Because of that, contentType must be set before setInfoJson;
 * otherwise neither object is rebuilt and only the raw string is kept.
 */
package com.huawei.hvi.logic.impl.favorite.data;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.LiveChannel;
import com.huawei.hvi.request.api.cloudservice.bean.VodBriefInfo;

/**
 * @description Favorite record stored in the database
 *
 */
public class FavoriteDbInfo {
    private String contentId; // 内容ID
    private State state; // 状态
    private String contentType; // 内容类型，Favorite.NewContentType
    private long createTime; // 创建时间
    private String contentName; // 内容名称
    private VodBriefInfo vodBriefInfo; // 点播剧集简介
    private String contentDetail; // 内容
    private boolean available;
    /**
     * JSON of whichever of vodBriefInfo or liveChannel was set last; each setter overwrites it, so
     * only one of the two objects is reflected at a time.
     */
    private String infoJson;
    private String category;
    private String versionCode;
    private String extra;
    private LiveChannel liveChannel;
    private String spId; // 第三方ID

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public VodBriefInfo getVodBriefInfo() {
        return vodBriefInfo;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    /**
     * Also re-serializes the argument into infoJson, so the JSON and the object cannot drift apart
     * through this setter.
     */
    public void setVodBriefInfo(VodBriefInfo vodBriefInfo) {
        this.vodBriefInfo = vodBriefInfo;
        infoJson = JSON.toJSONString(vodBriefInfo);
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public LiveChannel getLiveChannel() {
        return liveChannel;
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

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Like setVodBriefInfo, this replaces infoJson with the channel's JSON, discarding any VOD
     * JSON held before.
     */
    public void setLiveChannel(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
        infoJson = JSON.toJSONString(liveChannel);
    }

    public String getInfoJson() {
        return infoJson;
    }

    /**
     * Stores the string, then rebuilds the matching object from it by contentType. The rebuild
     * calls setVodBriefInfo or setLiveChannel, which re-serialize the parsed object back into
     * infoJson, so the stored text can end up differing from the input. For any other contentType,
     * including null, only the string is stored.
     */
    public void setInfoJson(String infoJson) {
        this.infoJson = infoJson;
        if (isVodContent()) {
            setVodBriefInfo(JSON.parseObject(infoJson, VodBriefInfo.class));
        } else if (isLiveContent()) {
            setLiveChannel(JSON.parseObject(infoJson, LiveChannel.class));
        }
    }

    /**
     * Matches four content types by their toString() value; a null contentType gives false because
     * equals is called on the constant.
     */
    public boolean isVodContent() {
        return Favorite.NewContentType.VOD.toString().equals(contentType)
                || Favorite.NewContentType.VIDEO_VOD.toString().equals(contentType)
                || Favorite.NewContentType.SHORT_VIDEO.toString().equals(contentType)
                || Favorite.NewContentType.MIX.toString().equals(contentType);
    }

    /**
     * Only the channel type counts as live; VOD and live are therefore mutually exclusive.
     */
    public boolean isLiveContent() {
        return Favorite.NewContentType.VIDEO_CHANNEL.toString().equals(contentType);
    }

    public enum State {
        ADD, DELETE, UPDATE_ADD, UPDATE_DELETE
    }
}
