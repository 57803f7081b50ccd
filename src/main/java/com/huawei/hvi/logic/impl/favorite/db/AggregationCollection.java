/*
 * Holds one row of the favorites table: its key, what the content is, when and from where it was
 * added, its sync state, and cached detail fields. Every field is a plain value with a getter and
 * setter and no checks, so any rule, such as allowed state values, lives in the code that fills
 * the rows.
 */
package com.huawei.hvi.logic.impl.favorite.db;

/**
 * 收藏数据库实体，对应表AGGREGATION_COLLECTION（见AggregationCollectionDao）
 */
public class AggregationCollection {
    /**
     * 内容ID，主键
     */
    private String contentId;

    /**
     * Kept as a string; no set of allowed values is enforced here.
     */
    private String contentType;

    /**
     * 加入收藏的时间
     */
    private Long createTime;

    /**
     * Boxed, so it reads null when unset; unboxing it to an int without a null check throws.
     */
    private Integer spId;

    /**
     * 同步状态：NORMAL已同步，ADD待上传的新增，DELETE待上传的删除
     */
    private String state;

    /**
     * Cached detail kept as one string; nothing here parses or checks it.
     */
    private String contentDetail;

    /**
     * Boxed, so it has three values: true, false and null for never set; callers must not unbox it
     * blindly.
     */
    private Boolean detailAvailable;

    private String category;

    /**
     * Kept as a string; nothing here compares or orders versions.
     */
    private String versionCode;

    private String contentName;

    /**
     * Passed through unchanged; this class puts no format on it.
     */
    private String extra;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getSpId() {
        return spId;
    }

    public void setSpId(Integer spId) {
        this.spId = spId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public Boolean getDetailAvailable() {
        return detailAvailable;
    }

    public void setDetailAvailable(Boolean detailAvailable) {
        this.detailAvailable = detailAvailable;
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

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
