/*
 * Models one item in a content list, where the type code decides which nested payload (vod,
 * advert, ranking, column, album or liveChannel) is meaningful. getId, getAlgId and getSpId read
 * the payload that matches type and fall back to an empty or null result when the type differs or
 * that payload is null. initRankData turns an instance into a ranking item by creating the ranking
 * payload and setting the matching type. The setters do not keep type and payloads in step, so
 * callers must set both.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 内容信息
 */
public class Content extends CustomFieldHolder implements Serializable {

    private static final long serialVersionUID = 9003111822496574194L;

    /** VOD类型 */
    public static final int TYPE_VOD = 1;
    /**
     * 广告类型
     */
    public static final int TYPE_ADVERT = 2;
    /**
     * 排行榜类型
     */
    public static final int TYPE_RANK = 3;
    /**
     * 栏目类型
     */
    public static final int TYPE_COLUMN = 4;
    /**
     * 专辑类型
     */
    public static final int TYPE_ALBUM = 5;
    /**
     * 直播类型
     */
    public static final int TYPE_LIVE = 9;

    /**
     * 内容类型
     * 1表示Vod类型，2表示Advert类型，3表示Ranking类型，4表示Column类型，5表示专辑，9表示直播
     */
    private int type;
    /**
     * 内容标题
     */
    private String contentName;
    /**
     * 内容描述
     */
    private String contentDes;
    /**
     * 内容对应的图片信息
     */
    private Picture picture;
    /**
     * 内容评分
     */
    private String score;
    /**
     * Vod信息
     */
    private VodBriefInfo vod;
    /**
     * 广告信息
     */
    private Advert advert;
    /**
     * 排名信息
     */
    private Ranking ranking;
    /**
     * 专辑信息
     */
    private Album album;

    /**
     * 适配信息
     */
    private CompatInfo compat;

    /**
     * 栏目信息
     */
    private Column column;

    /**
     * 直播频道信息
     */
    private LiveChannel liveChannel;

    /**
     * Holds one of the TYPE_ codes; setType does not check the value, and an unlisted value makes
     * getId return the empty string.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public VodBriefInfo getVod() {
        return vod;
    }

    public void setVod(VodBriefInfo vod) {
        this.vod = vod;
    }

    public Advert getAdvert() {
        return advert;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public Ranking getRanking() {
        return ranking;
    }

    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public CompatInfo getCompat() {
        return compat;
    }

    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }

    /**
     * The nested Column can itself hold a list of Content, so items may nest to any depth.
     */
    public Column getColumn() {
        return column;
    }

    public void setColumn(Column column) {
        this.column = column;
    }

    public LiveChannel getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
    }

    /**
     * 返回不同Type的ID
     *
     * @return 内容的ID
     */
    public String getId() {
        String id = "";
        // Only the payload matching type is read: e.g. type 4 returns column.getColumnId(), while
        // type 4 with a null column, or an unknown type such as 6, keeps the empty string set
        // above.
        switch (type) {
            case TYPE_VOD:
                // VOD对象，返回vodID
                id = vod != null ? vod.getVodId() : "";
                break;
            case TYPE_ADVERT:
                // Advert对象，返回AdvertId
                id = advert != null ? advert.getAdvertId() : "";
                break;
            case TYPE_RANK:
                // Ranking对象，返回RankingId
                id = ranking != null ? ranking.getRankingId() : "";
                break;
            case TYPE_COLUMN:
                // Column对象，返回ColumnId
                id = column != null ? column.getColumnId() : "";
                break;
            case TYPE_ALBUM:
                // Album对象
                id = album != null ? album.getAlbumId() : "";
                break;
            case TYPE_LIVE:
                // 直播频道
                 id = liveChannel != null ? liveChannel.getChannelId() : "";
                 break;
            default:
                // 其它类型返回空字符串
                break;
        }

        return id;
    }

    /**
     * 返回算法ID，仅VOD类型有效
     *
     * @return 算法ID
     */
    public String getAlgId() {
        // Returns null rather than an empty string for a non-VOD type or a missing vod, unlike
        // getId and getSpId.
        if (type == TYPE_VOD && vod != null) {
            return vod.getAlgId();
        }

        return null;
    }

    /**
     * Converts the vod's sp id with String.valueOf, so e.g. 5 becomes "5"; any other type or a
     * null vod yields the empty string.
     */
    public String getSpId() {
        if (type == TYPE_VOD && vod != null) {
            return String.valueOf(vod.getSpId());
        }

        return "";
    }

    /**
     * Replaces any existing ranking with a new one carrying only rankingId, overwrites contentName
     * and sets type to TYPE_RANK (3), so getId then returns that rankingId; the other payloads are
     * left as they were.
     */
    @JSONField(serialize = false)
    public void initRankData(String rankingId, String contentName) {
        this.ranking = new Ranking();
        this.ranking.setRankingId(rankingId);
        this.contentName = contentName;
        this.type = TYPE_RANK;
    }
}
