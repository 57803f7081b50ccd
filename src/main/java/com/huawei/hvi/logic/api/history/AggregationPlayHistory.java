/*
 * One play-history entry, or a date header row in a grouped list, with its ids, title, progress,
 * sync state and display data. Identity rests on one derived id: equals and hashCode both use
 * vodId, or spVodId when vodId is blank, so sets and de-duplication treat two entries for the same
 * film as one. getDeleteId prefers lastContentId over vodId, and getName builds a series title
 * through a string resource. toString produces a compact vodId|progress|volumeId string and logs
 * an error when the episode name does not contain the film name.
 */
package com.huawei.hvi.logic.api.history;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.ResourceUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.Serializable;

/**
 * 聚合播放历史
 */
public class AggregationPlayHistory extends CustomFieldHolder implements Serializable {

    /**
     * 无需另行查询详情
     */
    public static final String NOT_QUERY_DETAIL = "not_query_detail";

    /**
     * 已查询详情
     */
    public static final String HAS_QUERY_DETAIL = "has_query_detail";

    /**
     * 查询详情失败
     */
    public static final String QUERY_DETAIL_FAILED = "query_detail_failed";

    /**
     * 云端状态
     */
    public static final int STATE_CLOUD = 0;
    /**
     * 新增状态
     */
    public static final int STATE_ADD = 1;
    /**
     * 在删除列表中
     */
    public static final int STATE_DELETE = 2;
    /**
     * 在上传列表中
     */
    public static final int STATE_UPLOAD = 3;
    /**
     * 当前上架
     */
    public static final int STATE_ON_SHELF = 0;
    /**
     * 当前下架
     */
    public static final int STATE_OFF_SHELF = 1;

    /**
     * 短视频
     */
    public static final String SHORT_VIDEO = "SHORT_VIDEO";
    /**
     * 日志Tag
     */
    private static final String TAG = "AggregationPlayHistory";

    /**
     * Fixed value so that serialized entries can still be read back while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -8179521828741551760L;
    /**
     * 登录态
     */
    public static final int STATE_LOGIN_IN = 1;
    /**
     * 播放历史数据id
     */
    private Long id;

    /**
     * 观看时间
     */
    private String watchDate;

    /**
     * 第三方ID
     */
    private Integer spId;

    /**
     * 主id {@link AggregationPlayHistory#getDeleteId()}
     */
    private String lastContentId;

    /**
     * 存储时的状态 {@link #STATE_CLOUD} {@link #STATE_ADD}...
     */
    private int state;

    /**
     * 要显示的标题
     */
    private String vodName;

    /**
     * 是否已经下架  0-上架 1-下架
     */
    private int isDown;

    /**
     * 标识是否已经登录
     */
    private int loginState;

    /**
     * 分集名称
     */
    private String volumeName;

    /**
     * 记忆断点时间
     */
    private int progressTime;

    /**
     * 显示的总集数
     */
    private int seriesNum;

    /**
     * 分级ID
     */
    private String ratingId;

    /**
     * 影片ID
     */
    private String vodId;

    /**
     * Third part of the pipe-separated string built by toString.
     */
    private String volumeId;

    /**
     * Identity fallback used by equals and hashCode whenever vodId is blank.
     */
    private String spVodId;

    private String spVolumeId;

    private String picture;

    /**
     * 影片类型
     */
    private String vodType;

    /**
     * 影片总时长
     */
    private int duration;

    /**
     * 内容类型：长视频或短视频等
     */
    private String categoryType;

    /**
     * 模板类别
     */
    private String template;

    /**
     * url地址
     */
    private String url;

    /**
     * 是否需要查询详情
     * {@link AggregationPlayHistory#NOT_QUERY_DETAIL}, {@link AggregationPlayHistory#HAS_QUERY_DETAIL}
     */
    private String queryDetail;

    /**
     * 影片详情信息
     */
    private String vodInfo;

    /**
     * 分类
     */
    private String category;

    /**
     * 版本号
     */
    private String versionCode;

    /**
     * 额外信息
     */
    private String extra;

    /**
     * 播放历史是否选中
     */
    private boolean checked;

    // 分日期来显示历史记录的时候，此字段记录日期
    private String dateGroup;

    /**
     * 书签类型
     */
    private String bookmarkType;

    private String spVod;

    /**
     * 构造函数
     */
    public AggregationPlayHistory() {

    }

    /**
     * 通过ID构造函数
     *
     * @param id id
     */
    public AggregationPlayHistory(Long id) {
        this.id = id;
    }

    /**
     * 日期 构造函数
     *
     * @param dateGroup 日期
     */
    public AggregationPlayHistory(String dateGroup) {
        // Among the members shown, only this constructor sets dateGroup, since there is no setter.
        // An entry therefore becomes a date header only when it is built here.
        this.dateGroup = dateGroup;
    }

    public String getBookmarkType() {
        return bookmarkType;
    }

    public void setBookmarkType(String bookmarkType) {
        this.bookmarkType = bookmarkType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getWatchDate() {
        return watchDate;
    }

    public void setWatchDate(String watchDate) {
        this.watchDate = watchDate;
    }

    public Integer getSpId() {
        return spId;
    }

    public void setSpId(Integer spId) {
        this.spId = spId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastContentId() {
        return lastContentId;
    }

    public void setLastContentId(String lastContentId) {
        this.lastContentId = lastContentId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public int getProgressTime() {
        return progressTime;
    }

    public void setProgressTime(int progressTime) {
        this.progressTime = progressTime;
    }

    public String getDateGroup() {
        return dateGroup;
    }

    public String getSpVod() {
        return spVod;
    }

    public void setSpVod(String spVod) {
        this.spVod = spVod;
    }

    /**
     * 内容ID|断点时间|分集ID
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Null parts print as the text null. For example, vodId v1, progress 120 and no volumeId
        // give v1|120|null.
        result.append(vodId).append('|')
                .append(progressTime).append('|')
                .append(volumeId);
        // This check only writes a log entry; the returned string is the same either way. For
        // example, vodName Drama with volumeName Episode 3 is logged, while Drama 3 is not. Both
        // names must be non-empty for the check to run.
        if (!TextUtils.isEmpty(volumeName) && !TextUtils.isEmpty(vodName) && !volumeName.contains(vodName)) {
            HviLogger.error(TAG, "may_data_exception");
        }

        return result.toString();
    }

    /**
     * 获取hashcode
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        // Matches equals: entries that compare equal share the same unique id and so the same
        // hash. An entry with neither vodId nor spVodId hashes to 0.
        String uniqueId = getVodUniqueId();
        return uniqueId == null ? 0 : uniqueId.hashCode();
    }

    /**
     * 提供比较方法，以便利用集合方法进行去重 若对象为 AggregationPlayHistory，则比较 vodId 或 spVodId 是否相等；
     * 否则调用父类方法
     *
     * @param o 接收传入的比较的对象
     * @return 是否相等  是为true  否为false
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AggregationPlayHistory) {
            AggregationPlayHistory that = (AggregationPlayHistory) o;
            // TextUtils.equals treats two nulls as equal. So two entries whose vodId is blank and
            // whose spVodId is null compare equal, as do a date header and another entry without
            // ids.
            return TextUtils.equals(that.getVodUniqueId(), this.getVodUniqueId());
        } else {
            // For any other type, the inherited equals decides.
            return super.equals(o);
        }
    }

    /**
     * 获取vodId
     *
     * @return vodId
     */
    private String getVodUniqueId() {
        // A vodId that StringUtils reports as blank defers to spVodId, which may itself be null.
        // Both equals and hashCode go through this method.
        return !StringUtils.isBlank(vodId) ? vodId : spVodId;
    }

    /**
     * 获取全局标题,例:{32集电视剧} {电影}
     *
     * @param seriesStringId 标题格式字符串资源ID
     * @return 标题
     */
    public String getName(int seriesStringId) {
        // A non-empty volume name selects the series form. The resource string is formatted with
        // vodName and seriesNum, for example Drama and 32. Without a volume name the bare vodName
        // is returned, which may be null.
        if (!TextUtils.isEmpty(volumeName)) {
            return ResourceUtils.getFormattedString(seriesStringId, vodName, seriesNum);
        }
        return vodName;
    }

    /**
     * 是否为日期组的title，如果有日期组使用日期组显示,不能用于展示具体的播放历史项的类型判断
     *
     * @return dateGroup不为空 返回true;否则返回false
     */
    public boolean isDateTitle() {
        return !TextUtils.isEmpty(dateGroup);
    }

    /**
     * 反转选中
     */
    public void reverseChecked() {
        // Flips the selection used in edit mode; calling it twice restores the original state.
        this.checked = !this.checked;
    }

    /**
     * 获取删除的id
     *
     * @return deleteId
     */
    public String getDeleteId() {
        // An empty or null lastContentId falls back to vodId. For example, lastContentId null and
        // vodId v1 give v1.
        return TextUtils.isEmpty(lastContentId) ? vodId : lastContentId;
    }


    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getVodType() {
        return vodType;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getQueryDetail() {
        return queryDetail;
    }

    public void setQueryDetail(String queryDetail) {
        this.queryDetail = queryDetail;
    }

    public String getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(String vodInfo) {
        this.vodInfo = vodInfo;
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


}
