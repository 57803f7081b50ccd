/*
 * Holds the technical description of one media file: id, definition, file format, video codec, bit
 * rate and dimension. It is a serializable bean with plain getters and setters. LiveChannel keeps
 * a list of these in mediaInfos.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

import java.io.Serializable;

/**
 * 媒体数据信息
 */
public class MediaInfo extends CustomFieldHolder implements Serializable {
    private static final long serialVersionUID = -632545793668508445L;

    /**
     * 媒体id
     */
    private String mediaId;

    /**
     * 视频清晰度，用于码率选择
     */
    private int definition;

    /**
     * 媒资文件种类
     */
    private int fileFormat;

    /**
     * 视频编码
     */
    private String videoCodec;

    /**
     * 媒体码率
     */
    private long bitRate;

    /**
     * 分辨率
     */
    private int dimension;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    /**
     * Unlike the other numeric fields, the bit rate is a long, and an unset value reads as 0. This
     * class does not fix the unit.
     */
    public long getBitRate() {
        return bitRate;
    }

    public void setBitRate(long bitRate) {
        this.bitRate = bitRate;
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }
}
