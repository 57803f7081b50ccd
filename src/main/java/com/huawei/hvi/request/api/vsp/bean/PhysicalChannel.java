/*
 * Describes one physical media stream of a channel: codec, bitrate, frame rate, definition and 3D
 * settings, an encryption block, six ContentRight objects for different kinds of right, preview
 * and feature flags, and arrays of bitrates, blocked networks and custom parameters. The fields
 * are package-private, so other classes in this package can read and write them directly without
 * the setters. Most scalar fields start with a default, while the object and array fields stay
 * null until set.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.json.CustomFieldHolder;

@SuppressWarnings("squid:HiddenFieldCheck")
public class PhysicalChannel extends CustomFieldHolder {

    /**
     * Mapped to the upper-case JSON key ID. It starts as an empty string, as do mediaName, code
     * and videoCodec.
     */
    @JSONField(name = "ID")
    String id = "";

    String mediaName = "";

    String code = "";

    String videoCodec = "";

    /**
     * The numeric settings are boxed, so a setter may store null even though each starts with a
     * value; bitrate and fps start at 0.
     */
    Integer bitrate = 0;

    Float fps = 0.0f;

    Integer definition = 0;

    /**
     * dimension starts at 2 and formatOf3D at 1. Apart from fileFormat, these are the only numeric
     * fields whose default is not zero.
     */
    Integer dimension = 2;

    Integer formatOf3D = 1;

    /**
     * channelEncrypt and the six ContentRight fields have no initial value, so each is null until
     * set and callers must check it before reading its flags.
     */
    ChannelEncrypt channelEncrypt;

    // BTVRight
    ContentRight btvCR;

    // PLTV Right
    ContentRight pltvCR;

    // CpltvRight
    ContentRight cpltvCR;

    // CutvRight
    ContentRight cutvCR;

    // NpvrRight
    ContentRight npvrRecordCR;

    // IRRight
    ContentRight irCR;

    // FileFormat
    Integer fileFormat = 1;

    // PIP flag
    Integer isSupportPIP = 0;

    // Preview Length
    Integer previewLength = 0;

    // Preview Count
    Integer previewCount = 0;

    // FccEnable
    Integer fccEnable = 0;

    // FecEnable
    Integer fecEnable;

    /**
     * maxBitrate starts at 0.0F. fecEnable, just above, is the one scalar with no initial value
     * and stays null until set.
     */
    Float maxBitrate = 0.0F;

    /**
     * multiBitrates, blockedNetworks and customFields have no initial value, so they are null, not
     * empty, until set.
     */
    String[] multiBitrates;

    Integer[] blockedNetworks;

    NamedParameter[] customFields;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public void setBitrate(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Float getFps() {
        return fps;
    }

    public void setFps(Float fps) {
        this.fps = fps;
    }

    public Integer getDefinition() {
        return definition;
    }

    public void setDefinition(Integer definition) {
        this.definition = definition;
    }

    public Integer getDimension() {
        return dimension;
    }

    public void setDimension(Integer dimension) {
        this.dimension = dimension;
    }

    public Integer getFormatOf3D() {
        return formatOf3D;
    }

    public void setFormatOf3D(Integer formatOf3D) {
        this.formatOf3D = formatOf3D;
    }

    public ChannelEncrypt getChannelEncrypt() {
        return channelEncrypt;
    }

    public void setChannelEncrypt(ChannelEncrypt channelEncrypt) {
        this.channelEncrypt = channelEncrypt;
    }

    public ContentRight getBtvCR() {
        return btvCR;
    }

    public void setBtvCR(ContentRight btvCR) {
        this.btvCR = btvCR;
    }

    public ContentRight getPltvCR() {
        return pltvCR;
    }

    public void setPltvCR(ContentRight pltvCR) {
        this.pltvCR = pltvCR;
    }

    public ContentRight getCpltvCR() {
        return cpltvCR;
    }

    public void setCpltvCR(ContentRight cpltvCR) {
        this.cpltvCR = cpltvCR;
    }

    public ContentRight getCutvCR() {
        return cutvCR;
    }

    public void setCutvCR(ContentRight cutvCR) {
        this.cutvCR = cutvCR;
    }

    public ContentRight getNpvrRecordCR() {
        return npvrRecordCR;
    }

    public void setNpvrRecordCR(ContentRight npvrRecordCR) {
        this.npvrRecordCR = npvrRecordCR;
    }

    public ContentRight getIrCR() {
        return irCR;
    }

    public void setIrCR(ContentRight irCR) {
        this.irCR = irCR;
    }

    public Integer getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(Integer fileFormat) {
        this.fileFormat = fileFormat;
    }

    public Integer getIsSupportPIP() {
        return isSupportPIP;
    }

    public void setIsSupportPIP(Integer isSupportPIP) {
        this.isSupportPIP = isSupportPIP;
    }

    public Integer getPreviewLength() {
        return previewLength;
    }

    public void setPreviewLength(Integer previewLength) {
        this.previewLength = previewLength;
    }

    public Integer getPreviewCount() {
        return previewCount;
    }

    public void setPreviewCount(Integer previewCount) {
        this.previewCount = previewCount;
    }

    public Integer getFccEnable() {
        return fccEnable;
    }

    public void setFccEnable(Integer fccEnable) {
        this.fccEnable = fccEnable;
    }

    public Integer getFecEnable() {
        return fecEnable;
    }

    public void setFecEnable(Integer fecEnable) {
        this.fecEnable = fecEnable;
    }

    public Float getMaxBitrate() {
        return maxBitrate;
    }

    public void setMaxBitrate(Float maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    /**
     * The getter returns the stored array itself and the setter keeps the caller's array, so
     * changing elements through either reference changes what this object holds.
     */
    public String[] getMultiBitrates() {
        return multiBitrates;
    }

    public void setMultiBitrates(String[] multiBitrates) {
        this.multiBitrates = multiBitrates;
    }

    public Integer[] getBlockedNetworks() {
        return blockedNetworks;
    }

    public void setBlockedNetworks(Integer[] blockedNetworks) {
        this.blockedNetworks = blockedNetworks;
    }

    /**
     * customFields is an array of NamedParameter, whereas Picture's extensionFields holds a single
     * one.
     */
    public NamedParameter[] getCustomFields() {
        return customFields;
    }

    public void setCustomFields(NamedParameter[] customFields) {
        this.customFields = customFields;
    }
}
