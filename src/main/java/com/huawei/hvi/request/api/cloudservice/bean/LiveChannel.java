/*
 * Describes one live channel as a fastjson-mapped, serializable bean. It holds identity, display
 * data, the programme schedule, media files, settlement data and several display hints.
 * Favorite.build(LiveChannel) reads channelId, channelName and partnerId from it and keeps the
 * whole object attached to the favorite. Fields annotated serialize=false (favoriteTime, playUrl,
 * checkFavorite, isContentDown and channelContentType) hold in-memory state and are omitted when
 * the bean is written to JSON. ratingAge and reminderTime start at non-zero defaults, so a bean
 * never given them does not report 0.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.io.Serializable;
import java.util.List;

/**
 * LiveChannel 频道实体
 */
public class LiveChannel extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = -5599911991296193737L;

    /**
     * channelId， 频道id
     */
    private String channelId;

    /**
     * channelName ，频道名称
     */
    private String channelName;

    /**
     * channelDesc ，描述
     */
    private String channelDesc;

    /**
     * picture
     *
     * @see Picture
     */
    private Picture picture;

    /**
     * channelType
     */
    private String channelType;

    /**
     * ratingId
     */
    private String ratingId;

    /**
     * ratingAge，默认值为Integer.MIN_VALUE
     */
    private int ratingAge = Integer.MIN_VALUE;

    /**
     * playbillList，节目单
     *
     * @see PlayBill
     */
    private List<PlayBill> playbillList;

    /**
     * favoriteTime,收藏时间
     */
    @JSONField(serialize = false)
    private String favoriteTime;

    /**
     * playUrl,收藏保存的播放url
     */
    @JSONField(serialize = false)
    private String playUrl;

    /**
     * partnerId,合作方id
     */
    private String partnerId;

    /**
     * compat,频道兼容性信息
     */
    private CompatInfo compat;

    /**
     * 扩展id
     */
    private String extCode;

    /**
     * 主题ID
     */
    private String theme;

    /**
     * 音频语言
     */
    private String audioLanguage;

    /**
     * 字幕语言
     */
    private String subtitleLanguage;

    /**
     * 是否推荐
     */
    private int isRecommend;

    /**
     * 付费类型
     */
    private int payType;

    /**
     * 更新状态，double、single、end
     */
    private String updateFrequency;

    /**
     * 内容开始时间
     */
    private String startTime;

    /**
     * 内容结束时间
     */
    private String endTime;

    /**
     * 媒体数据信息
     *
     * @see MediaInfo
     */
    private List<MediaInfo> mediaInfos;

    /**
     * artist字段
     *
     * @see ArtistBriefInfo
     */
    private List<ArtistBriefInfo> artist;

    /**
     * 专题id
     */
    private String columnId;

    /**
     * settlementType<br>
     * 0：不结算<br>
     * 1：按照播放vv计算<br>
     * 2：按照播放时长timeLen计算<br>
     */
    private Integer settlementType;

    /**
     * settlementExtra<br>
     * cspId：当前节目的合作方id<br>
     * partnerCode：区分节目的合作伙伴编号<br>
     * 格式：cspId|partnerCode<br>
     * 例如：1000|test<br>
     */
    private String settlementExtra;

    /**
     * 是否去检索收藏
     */
    @JSONField(serialize = false)
    private boolean checkFavorite;

    /**
     * 多级目录封装id
     */
    private List<Column> columnList;

    /**
     * 提醒时间，默认为10
     */
    private int reminderTime = 10;

    /**
     * 内容是否下线过
     */
    @JSONField(serialize = false)
    private boolean isContentDown = false;

    /**
     * im账号信息
     *
     * @see ImSpInfo
     */
    private ImSpInfo imSpInfo;

    /**
     * 公告信息
     */
    private List<Advert> advert;

    /**
     * 背景样式
     */
    private Integer backgroundStyle;

    /**
     * 获取专题id
     *
     * @return columnId
     */
    public String getColumnId() {
        return columnId;
    }

    /**
     * 设置专题id
     *
     * @param columnId 传入参数
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * getFavoriteContentId also returns this channel id. Favorite.build(LiveChannel) copies it
     * into both vodId and spVodId of the favorite.
     */
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Becomes the favorite's contentName when a favorite is built from this channel.
     */
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    /**
     * The setter keeps the caller's list itself rather than a copy. The same holds for every list
     * field in this class, so later changes to the passed list show up here.
     */
    public List<PlayBill> getPlaybillList() {
        return playbillList;
    }

    public void setPlaybillList(List<PlayBill> playbillList) {
        this.playbillList = playbillList;
    }

    /**
     * Favorite.build(LiveChannel) copies this value as is into Favorite.spId.
     */
    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public CompatInfo getCompat() {
        return compat;
    }

    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }

    /**
     * Returns Integer.MIN_VALUE until set, so a rating age of 0 can be told apart from one that
     * was never given. Compare against that value before using the result as an age.
     */
    public int getRatingAge() {
        return ratingAge;
    }

    public void setRatingAge(int ratingAge) {
        this.ratingAge = ratingAge;
    }

    public String getExtCode() {
        return extCode;
    }

    public void setExtCode(String extCode) {
        this.extCode = extCode;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Each entry is a MediaInfo describing one media file of the channel; the list is null until
     * set.
     */
    public List<MediaInfo> getMediaInfos() {
        return mediaInfos;
    }

    public void setMediaInfos(List<MediaInfo> mediaInfos) {
        this.mediaInfos = mediaInfos;
    }

    public List<ArtistBriefInfo> getArtist() {
        return artist;
    }

    public void setArtist(List<ArtistBriefInfo> artist) {
        this.artist = artist;
    }

    /**
     * Boxed so that an absent value stays null. Callers that unbox it into an int must check for
     * null first or get a NullPointerException.
     */
    public Integer getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(Integer settlementType) {
        this.settlementType = settlementType;
    }

    public String getSettlementExtra() {
        return settlementExtra;
    }

    public void setSettlementExtra(String settlementExtra) {
        this.settlementExtra = settlementExtra;
    }

    /**
     * The field is excluded from JSON output, so it holds only in-memory state and starts as
     * false.
     */
    public boolean getCheckFavorite() {
        return checkFavorite;
    }

    public void setCheckFavorite(boolean checkFavorite) {
        this.checkFavorite = checkFavorite;
    }

    /**
     * Starts as false and, like checkFavorite, is left out of JSON output.
     */
    public boolean isContentDown() {
        return isContentDown;
    }

    /**
     * favoriteTime is a plain String and, like playUrl, is excluded from JSON output; nothing here
     * parses or checks its format.
     */
    public String getFavoriteTime() {
        return favoriteTime;
    }

    public void setContentDown(boolean contentDown) {
        isContentDown = contentDown;
    }

    /**
     * Has no field of its own and returns channelId, so setChannelId changes this value too.
     */
    public String getFavoriteContentId() {
        return channelId;
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    /**
     * This ContentType is the one imported from the epg package, not Favorite.ContentType. It is
     * written through setChannelContentType and read through getFavoriteContentType, whose names
     * differ.
     */
    @JSONField(serialize = false)
    private ContentType channelContentType;

    /**
     * 设置直播收藏日志type
     *
     * @param channelContentType 内容类型
     */
    public void setChannelContentType(ContentType channelContentType) {
        this.channelContentType = channelContentType;
    }

    /**
     * 获取直播收藏日志Type,用于收藏日志
     *
     * @return 内容类型
     */
    public ContentType getFavoriteContentType() {
        return channelContentType;
    }

    /**
     * 设置直播收藏日志playUrl
     *
     * @param playUrl String
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * 获取直播收藏日志playUrl
     *
     * @return playUrl String
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public List<Column> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    /**
     * Returns 10 unless set otherwise, because the field is initialised to 10 rather than 0.
     */
    public int getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }

    public ImSpInfo getImSpInfo() {
        return imSpInfo;
    }

    public void setImSpInfo(ImSpInfo imSpInfo) {
        this.imSpInfo = imSpInfo;
    }

    public List<Advert> getAdvert() {
        return advert;
    }

    public void setAdvert(List<Advert> advert) {
        this.advert = advert;
    }

    /**
     * Boxed like settlementType: null means no style was given, so unboxing it needs a null check.
     */
    public Integer getBackgroundStyle() {
        return backgroundStyle;
    }

    public void setBackgroundStyle(Integer backgroundStyle) {
        this.backgroundStyle = backgroundStyle;
    }
}
