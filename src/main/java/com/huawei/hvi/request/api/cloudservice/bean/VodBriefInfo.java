/*
 * Holds the summary of one VOD: ids on the platform and SP side, type and rating, display fields,
 * pay and apply types, a short-video flag, and nested picture, compatibility, episode and
 * related-VOD objects. Most members are plain accessors. The two extra getters are marked for
 * fastjson to skip when serializing, so they do not add extra keys to the JSON output. The class
 * is Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 影片简要信息: the fields of a VOD that lists, favorites and history carry.
 */
public class VodBriefInfo extends CustomFieldHolder implements Serializable {
    /**
     * The fixed serial version keeps stored summaries readable; changing it breaks deserialization
     * of earlier forms.
     */
    private static final long serialVersionUID = 2417716399238519127L;

    /**
     * SP id of Sina content
     */
    private static final int SINA_SP_ID = 8;

    /**
     * 影片ID
     */
    private String vodId;

    /**
     * 影片名称
     */
    private String vodName;

    /**
     * 内容提供商ID
     */
    private int spId;

    /**
     * 内容提供商的影片ID
     */
    private String spVodId;

    /**
     * 推荐算法ID
     */
    private String algId;

    /**
     * 影片类型: "0" 单集, "1" 多集
     */
    private String vodType;

    /**
     * 分级ID
     */
    private String ratingId;

    /**
     * 展示模板
     */
    private String template;

    /**
     * 台标: "2" 为HDR
     */
    private String stationTag;

    /**
     * 图片
     */
    private Picture picture;

    /**
     * 付费类型, 2 为单点付费
     */
    private Integer payType;

    /**
     * 适用类型
     */
    private int applyType;

    /**
     * 是否短视频
     */
    private boolean shortVideo;

    /**
     * 兼容信息
     */
    private CompatInfo compat;

    /**
     * 剧集列表
     */
    private List<VolumeInfo> volume;

    /**
     * 关联影片信息
     */
    private RelatedVodInfo relatedVodInfo;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public int getSpId() {
        return spId;
    }

    /**
     * The SP id is a primitive int, so an unset summary reads as 0, which never equals SINA_SP_ID
     * (8).
     */
    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getSpVodId() {
        return spVodId;
    }

    public void setSpVodId(String spVodId) {
        this.spVodId = spVodId;
    }

    public String getAlgId() {
        return algId;
    }

    public void setAlgId(String algId) {
        this.algId = algId;
    }

    public String getVodType() {
        return vodType;
    }

    /**
     * The VOD type is compared as a string, so "0" and "1" must be set as text and never as
     * numbers.
     */
    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getStationTag() {
        return stationTag;
    }

    public void setStationTag(String stationTag) {
        this.stationTag = stationTag;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    /**
     * The pay type is an Integer, so null (unknown) can be told apart from a real code.
     */
    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public CompatInfo getCompat() {
        return compat;
    }

    public void setCompat(CompatInfo compat) {
        this.compat = compat;
    }

    /**
     * The episode list is returned by reference and is null until set.
     */
    public List<VolumeInfo> getVolume() {
        return volume;
    }

    public void setVolume(List<VolumeInfo> volume) {
        this.volume = volume;
    }

    public RelatedVodInfo getRelatedVodInfo() {
        return relatedVodInfo;
    }

    public void setRelatedVodInfo(RelatedVodInfo relatedVodInfo) {
        this.relatedVodInfo = relatedVodInfo;
    }

    /**
     * SP vod id of the VOD as it is played now.
     *
     * @return spVodId
     */
    @JSONField(serialize = false)
    public String getCurrentSpVodId() {
        // This returns the same field as getSpVodId. The JSONField marker stops fastjson from
        // writing it as a second "currentSpVodId" key.
        return spVodId;
    }

    /**
     * Whether this is a short video from Sina.
     *
     * @return true for a Sina short video
     */
    @JSONField(serialize = false)
    public boolean isSinaShortVideo() {
        // Both conditions must hold. With shortVideo true and spId 8 the result is true, while
        // shortVideo false with spId 8, or shortVideo true with spId 5, gives false. It is
        // excluded from fastjson output, like the getter above.
        return shortVideo && spId == SINA_SP_ID;
    }
}
