/*
 * Models one favorite item exchanged with the cloud service as a fastjson-mapped, serializable
 * bean, covering both on-demand programs and live channels. The static build methods are the entry
 * points. One copies ids, SP id, content type and display name from a VodBriefInfo, a second adds
 * a program category on top of that, and a third fills the same fields from a LiveChannel. The
 * type field holds a NewContentType constant name, and isVod, isChannel and isShortVideo classify
 * an item by comparing against those names. Fields marked serialize=false, such as the attached
 * VodBriefInfo or LiveChannel, are left out when the bean is written to JSON. The nested Vod and
 * ContentType beans carry program detail under the vod field.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏bean
 */
public class Favorite extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = 9142655158489513401L;

    /**
     * 节目id
     */
    private String vodId;

    /**
     * 节目版本，voditem.volumeItem
     */
    private String volumeId;

    /**
     * 内容类型
     *
     * @see NewContentType
     */
    private String type;

    /**
     * sp内容id
     */
    private String spVodId;

    /**
     * sp版本id
     */
    private String spVolumeId;

    /**
     * spId
     */
    private String spId;

    /**
     * 收藏时间毫秒
     */
    private long createTime;

    /**
     * 收藏时间utc，yyyyMMddHHmmss
     */
    private String createTimeUTC;

    /**
     * 节目详细信息
     */
    private Vod vod;

    /**
     * state为1-可用，2-不可用,1-高清 2-标清 3-超清
     */
    private int state;

    /**
     * 与服务器商定的json
     */
    private String extra;

    /**
     * 详情是否可用
     */
    @JSONField(serialize = false)
    private boolean isDetailAvailable = false;

    /**
     * 内容名称,用于展示
     */
    private String contentName;

    /**
     * 节目二级分类名字
     *
     * @see CategoryType
     */
    private String category;

    /**
     * 第一次收藏时的app版本号
     */
    private String versionCode;

    /**
     * 点播节目信息json
     */
    @JSONField(serialize = false)
    private String vodBriefInfoJson;

    /**
     * sp sourceType
     */
    @JSONField(serialize = false)
    private int sourceType;

    /**
     * sp源id,sourceLogicId
     */
    @JSONField(serialize = false)
    private String sourceId;

    /**
     * 点播节目详情bean
     *
     * @see VodBriefInfo
     */
    @JSONField(serialize = false)
    private VodBriefInfo vodBriefInfo;

    /**
     * 直播节目单详情bean
     *
     * @see LiveChannel
     */
    @JSONField(serialize = false)
    private LiveChannel liveChannel;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    /**
     * Holds the name of a NewContentType constant, such as "MIX" or "VIDEO_CHANNEL", because the
     * build methods store the enum's toString(). isVod, isChannel and isShortVideo compare against
     * these names, so any other string makes all three return false.
     */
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

    /**
     * This millisecond value is kept apart from createTimeUTC. No method here derives one from the
     * other, so a caller setting one must set the other itself.
     */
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

    public Vod getVod() {
        return vod;
    }

    public void setVod(Vod vod) {
        this.vod = vod;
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

    /**
     * This is a String even though build(VodBriefInfo) gets it through String.valueOf. For a live
     * channel it is the channel's partnerId as is.
     */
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

    /**
     * The attached brief info is left out of fastjson output but is not transient, so Java
     * serialization of a Favorite still carries it. build(VodBriefInfo) is the only method here
     * that fills it.
     */
    public void setVodBriefInfo(VodBriefInfo vodBriefInfo) {
        this.vodBriefInfo = vodBriefInfo;
    }

    /**
     * Starts as false and is never set by the build methods. Because it is excluded from JSON
     * output, JSON written from this bean never carries it.
     */
    public boolean isDetailAvailable() {
        return isDetailAvailable;
    }

    public void setDetailAvailable(boolean detailAvailable) {
        isDetailAvailable = detailAvailable;
    }

    public LiveChannel getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(LiveChannel liveChannel) {
        this.liveChannel = liveChannel;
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

    /**
     * Kept independently of vodBriefInfo: nothing in this class parses this string into that bean
     * or fills it from one.
     */
    public String getVodBriefInfoJson() {
        return vodBriefInfoJson;
    }

    public void setVodBriefInfoJson(String vodBriefInfoJson) {
        this.vodBriefInfoJson = vodBriefInfoJson;
    }

    /**
     * Copies the id, SP id, content type, SP content id and name from the brief info, and attaches
     * the brief info itself. A null argument yields an empty Favorite with every field at its
     * default, type included. For such a favorite isVod and isChannel both return false.
     */
    public static Favorite build(VodBriefInfo vodBriefInfo) {
        Favorite favorite = new Favorite();
        if (vodBriefInfo != null) {
            favorite.setVodId(vodBriefInfo.getVodId());

            // String.valueOf turns whatever getSpId returns into text, so the favorite's spId is
            // stored as a string.
            String spId = String.valueOf(vodBriefInfo.getSpId());
            favorite.setSpId(spId);

            // Short videos are stored as MIX, not SHORT_VIDEO, and everything else as VIDEO_VOD.
            // Both values pass isVod, and MIX also passes isShortVideo.
            String type =
                vodBriefInfo.isShortVideo() ? NewContentType.MIX.toString() : NewContentType.VIDEO_VOD.toString();
            favorite.setType(type);
            favorite.setVodBriefInfo(vodBriefInfo);

            // Set first from the current SP id; the check below may overwrite it.
            String spVodId = vodBriefInfo.getCurrentSpVodId();
            favorite.setSpVodId(spVodId);
            // For the short-video source this condition tests, a missing current SP id falls back
            // to the program's own vodId, so spVodId is not left null for those items. Other
            // sources with no current SP id keep null.
            if (vodBriefInfo.isSinaShortVideo() && spVodId == null) {
                favorite.setSpVodId(vodBriefInfo.getVodId());
            }
            favorite.setContentName(vodBriefInfo.getVodName());
        }
        return favorite;
    }

    /**
     * Builds the favorite as the single-argument version does, then stores the category's value. A
     * null categoryType is treated as DEFAULT.
     */
    public static Favorite build(VodBriefInfo vodBriefInfo, CategoryType categoryType) {
        Favorite favorite = build(vodBriefInfo);
        if (categoryType == null) {
            categoryType = CategoryType.DEFAULT;
        }
        // DEFAULT carries a null value, so a null or DEFAULT category leaves category null.
        // EDUCATION stores its value "8".
        favorite.setCategory(categoryType.getValue());
        return favorite;
    }

    /**
     * This is the live-channel counterpart. A null channel gives an empty Favorite. Otherwise the
     * channel id fills both vodId and spVodId, spId comes from partnerId, the name comes from
     * channelName, and the channel object is attached.
     */
    public static Favorite build(LiveChannel liveChannel) {
        Favorite favorite = new Favorite();
        if (liveChannel != null) {
            favorite.setVodId(liveChannel.getChannelId());
            favorite.setSpVodId(liveChannel.getChannelId());
            String type = NewContentType.VIDEO_CHANNEL.toString();
            favorite.setType(type);
            String spId = liveChannel.getPartnerId();
            favorite.setSpId(spId);
            favorite.setLiveChannel(liveChannel);
            favorite.setContentName(liveChannel.getChannelName());
        }
        return favorite;
    }

    /**
     * The annotation keeps this derived flag out of fastjson output, which would otherwise treat
     * the is-method as a property. The same holds for isChannel and isShortVideo.
     */
    @JSONField(serialize = false)
    public boolean isVod() {
        // Calling equals on the constant name lets a null type return false rather than throw.
        // VIDEO_CHANNEL is the only constant that is not counted as VOD.
        return NewContentType.VOD.toString().equals(type) || NewContentType.VIDEO_VOD.toString().equals(type)
            || NewContentType.SHORT_VIDEO.toString().equals(type) || NewContentType.MIX.toString().equals(type);
    }

    @JSONField(serialize = false)
    public boolean isChannel() {
        return NewContentType.VIDEO_CHANNEL.toString().equals(type);
    }

    /**
     * Matches SHORT_VIDEO and MIX only, so every short video also counts as a VOD. A favorite
     * built from a short-video brief info is typed MIX and returns true here.
     */
    @JSONField(serialize = false)
    public boolean isShortVideo() {
        return NewContentType.SHORT_VIDEO.toString().equals(type) || NewContentType.MIX.toString().equals(type);
    }

    /**
     *  新的内容类型与和后台交互的内容类型不同
     */
    public enum NewContentType {
        /**
         * 点播
         */
        VOD,

        /**
         * 视频点播
         */
        VIDEO_VOD,

        /**
         * 视频频道
         */
        VIDEO_CHANNEL,

        /**
         * 混合点播
         */
        MIX,

        /**
         * 短视频
         */
        SHORT_VIDEO;
    }

    /**
     * 节目二级分类
     */
    public enum CategoryType {
        /**
         * 默认值
         */
        DEFAULT(null),
        /**
         * 教育类 零存整取 二级分类
         */
        EDUCATION("8");

        /**
         * This value is written into Favorite.category by the two-argument build; it is null for
         * DEFAULT.
         */
        private String value;

        CategoryType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 内部类 Vod
     */
    public static class Vod extends CustomFieldHolder implements Serializable {
        /**
         * Java serialization checks this fixed id when reading a Vod back. Changing it makes
         * previously serialized instances unreadable.
         */
        private static final long serialVersionUID = 3206783060428283106L;

        /**
         * 节目id
         */
        private String id;

        /**
         * 节目名称
         */
        private String name;

        /**
         * 节目海报信息
         */
        private Picture picture;

        /**
         * 节目类型
         */
        private int type;

        /**
         * 级别id
         */
        private int ratingId;

        /**
         * 连续剧更新到的集数
         */
        private int sitcomCurrNum;

        /**
         * 连续剧集数总数
         */
        private int sitcomNum;

        /**
         * 评分
         */
        private String score;

        /**
         * 节目描述
         */
        private String introduce;

        /**
         * 节目分类
         */
        private List<ContentType> contentType;

        /**
         * 节目模板
         */
        private String displayTemplate;

        /**
         * 单期节目是周期
         */
        private int period;

        /**
         * 展示连续剧状态
         */
        private String showLastName;

        /**
         * 内容付费类型 0 免费,1 单点,2 订阅
         */
        private int payType;

        /**
         * 豆瓣评分
         */
        private int isDoubanScore;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Picture getPicture() {
            return picture;
        }

        public void setPicture(Picture picture) {
            this.picture = picture;
        }

        /**
         * This type is an int, unlike the String type on Favorite, and nothing here compares it
         * with NewContentType names.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRatingId() {
            return ratingId;
        }

        public void setRatingId(int ratingId) {
            this.ratingId = ratingId;
        }

        /**
         * sitcomCurrNum and sitcomNum are independent ints; nothing here checks that the current
         * episode count stays within the total.
         */
        public int getSitcomCurrNum() {
            return sitcomCurrNum;
        }

        public void setSitcomCurrNum(int sitcomCurrNum) {
            this.sitcomCurrNum = sitcomCurrNum;
        }

        public int getSitcomNum() {
            return sitcomNum;
        }

        public void setSitcomNum(int sitcomNum) {
            this.sitcomNum = sitcomNum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        /**
         * The setter stores the given list itself, not a copy, so later changes made by the caller
         * show up here.
         */
        public List<ContentType> getContentType() {
            return contentType;
        }

        public void setContentType(List<ContentType> contentType) {
            this.contentType = contentType;
        }

        public String getDisplayTemplate() {
            return displayTemplate;
        }

        public void setDisplayTemplate(String displayTemplate) {
            this.displayTemplate = displayTemplate;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getShowLastName() {
            return showLastName;
        }

        public void setShowLastName(String showLastName) {
            this.showLastName = showLastName;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getIsDoubanScore() {
            return isDoubanScore;
        }

        public void setIsDoubanScore(int isDoubanScore) {
            this.isDoubanScore = isDoubanScore;
        }
    }

    /**
     * 节目分类
     */
    public static class ContentType extends CustomFieldHolder implements Serializable {
        private static final long serialVersionUID = -2772335554000525902L;

        /**
         * 类型id
         */
        private String categoryTypeId;

        /**
         * 目录id
         */
        private String categoryType;

        /**
         * 内容id
         */
        private List<String> contentTypeId;

        /**
         * 内容类型
         */
        private List<String> contentType;

        public String getCategoryTypeId() {
            return categoryTypeId;
        }

        public void setCategoryTypeId(String categoryTypeId) {
            this.categoryTypeId = categoryTypeId;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        /**
         * contentTypeId and contentType are two parallel string lists. Nothing here keeps them the
         * same length or aligned by index.
         */
        public List<String> getContentTypeId() {
            return contentTypeId;
        }

        public void setContentTypeId(List<String> contentTypeId) {
            this.contentTypeId = contentTypeId;
        }

        public List<String> getContentType() {
            return contentType;
        }

        public void setContentType(List<String> contentType) {
            this.contentType = contentType;
        }
    }
}
