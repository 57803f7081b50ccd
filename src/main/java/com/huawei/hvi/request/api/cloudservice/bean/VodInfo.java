/*
 * Carries the detailed description of a video on top of VodBriefInfo: content and download package
 * records, a text description, update frequency, apply type, download right, column list, sort
 * score and related-video data. Every member is a plain getter or setter with no checks. The
 * applyType and relatedVodInfo accessors override the parent's, so callers reading through a
 * VodBriefInfo reference get the fields declared here.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 影片信息实体类
 *
 */
public class VodInfo extends VodBriefInfo {
    private static final long serialVersionUID = -5778814961962538358L;

    /**
     * 北向内容授权特权包信息
     */
    private VodPackage vodPackage;

    /**
     * 可下载内容包
     */
    private VodPackage downloadPackage;

    /**
     * 长视频描述
     */
    private String vodDes;

    /**
     * 剧集更新频率
     */
    private String updateFrequency;

    /**
     * 应用类型
     */
    private int applyType;

    /**
     * 下载权限，不参与序列化
     */
    @JSONField(serialize = false)
    private int downRight;

    /**
     * 该视频所属专辑信息
     */
    private List<Column> columnList;

    /**
     * 排序分值
     */
    private float sortScore;

    /**
     * 关联视频信息
     */
    private RelatedVodInfo relatedVodInfo;

    public VodPackage getVodPackage() {
        return vodPackage;
    }

    public void setVodPackage(VodPackage vodPackage) {
        this.vodPackage = vodPackage;
    }

    public VodPackage getDownloadPackage() {
        return downloadPackage;
    }

    public void setDownloadPackage(VodPackage downloadPackage) {
        this.downloadPackage = downloadPackage;
    }

    public String getVodDes() {
        return vodDes;
    }

    public void setVodDes(String vodDes) {
        this.vodDes = vodDes;
    }

    public String getUpdateFrequency() {
        return updateFrequency;
    }

    public void setUpdateFrequency(String updateFrequency) {
        this.updateFrequency = updateFrequency;
    }

    /**
     * Returns the field declared in this class. Unlike VolumeInfo, it has no initial value, so it
     * reads 0 until set.
     */
    @Override
    public int getApplyType() {
        return applyType;
    }

    @Override
    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    /**
     * The fastjson annotation on downRight skips it when this object is written to JSON, so a
     * value set here does not appear in that output. The field is not transient, so it is still
     * included by Java serialization.
     */
    public int getDownRight() {
        return downRight;
    }

    public void setDownRight(int downRight) {
        this.downRight = downRight;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object; it is
     * null until set.
     */
    public List<Column> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }

    public float getSortScore() {
        return sortScore;
    }

    public void setSortScore(float sortScore) {
        this.sortScore = sortScore;
    }

    @Override
    public RelatedVodInfo getRelatedVodInfo() {
        return relatedVodInfo;
    }

    @Override
    public void setRelatedVodInfo(RelatedVodInfo relatedVodInfo) {
        this.relatedVodInfo = relatedVodInfo;
    }

}
