/*
 * Describes one episode of a video: its parent video id, episode id, name, description, video
 * type, index, pay type, picture, chapter list and its list of playable sources. It extends
 * CustomFieldHolder and is Serializable. All accessors are plain field reads and writes. applyType
 * starts at 1, while the other numbers start at 0 and the references at null.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 剧集信息实体类
 *
 */
public class VolumeInfo extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = -740215290211223740L;

    /**
     * 长视频id
     */
    private String mvId;

    /**
     * 剧集Id
     */
    private String volumeId;

    /**
     * 剧集名称
     */
    private String volumeName;

    /**
     * 剧集描述
     */
    private String volumeDes;

    /**
     * 视频类别
     */
    private int videoType;

    /**
     * 剧集索引
     */
    private int volumeIndex;

    /**
     * 剧集对应的资源信息列表
     */
    private List<VolumeSourceInfo> volumeSourceInfos;

    /**
     * 应用类型，默认为1
     */
    private int applyType = 1;

    /**
     * 剧集付费类型
     */
    private int volumePayType;

    /**
     * 章节信息列表
     */
    private List<Chapter> chapters;

    /**
     * 图片对象
     */
    private Picture picture;

    public VolumeInfo() {
    }

    /**
     * Fills only the id, name and index, and every other field keeps its initial value. For
     * example, new VolumeInfo("v1", "Ep 1", 1) has applyType 1, videoType 0, and null source and
     * chapter lists.
     */
    public VolumeInfo(String volumeId, String volumeName, int volumeIndex) {
        this.volumeId = volumeId;
        this.volumeName = volumeName;
        this.volumeIndex = volumeIndex;
    }

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public void setVolumeName(String volumeName) {
        this.volumeName = volumeName;
    }

    public String getVolumeDes() {
        return volumeDes;
    }

    public void setVolumeDes(String volumeDes) {
        this.volumeDes = volumeDes;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVolumeIndex() {
        return volumeIndex;
    }

    public void setVolumeIndex(int volumeIndex) {
        this.volumeIndex = volumeIndex;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this episode;
     * it is null until set.
     */
    public List<VolumeSourceInfo> getVolumeSourceInfos() {
        return volumeSourceInfos;
    }

    public void setVolumeSourceInfos(List<VolumeSourceInfo> volumeSourceInfos) {
        this.volumeSourceInfos = volumeSourceInfos;
    }

    public int getVolumePayType() {
        return volumePayType;
    }

    public void setVolumePayType(int volumePayType) {
        this.volumePayType = volumePayType;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    /**
     * Reads 1 unless a setter changed it, since the field is initialised to 1 rather than 0.
     */
    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

}
