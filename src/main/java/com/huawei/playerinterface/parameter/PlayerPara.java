/*
 * Holds a session's plain values behind getters and setters, plus a map from each HASetParam to
 * the last value set for it; nothing here checks or converts values. isEncrypted and
 * getSmpteStatus are derived from the map, from the DRM and SMPTE switch entries, so removing
 * those entries changes their answers. getPEFontFromPath uses none of the stored state and checks
 * the file system on every call.
 */
package com.huawei.playerinterface.parameter;

import com.huawei.PEPlayerInterface.PEFontStyle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * State of one play session: the URL, content and decode type, positions, flags, and every
 * property set through setProperties, kept so a restart can apply them again.
 */
public class PlayerPara {
    /**
     * 0 VOD, 1 live TV, 2 time shift TV, 3 advert.
     */
    private int contentType = 0;

    private int decodeType = 0;

    /**
     * Set separately from decodeType; no setter in this class copies one into the other.
     */
    private int origenDecodeType = 0;

    private String playUrl = null;

    /**
     * Kept by reference: the getter returns the same array the setter was given, so changes a
     * caller makes to it show here.
     */
    private String[] playUrlArray = null;

    private int mediaDuration = 0;

    private int playPosition = 0;

    /**
     * -1 means no history point to apply.
     */
    private int historyPlayPoint = -1;

    /**
     * -1 means the VR surface is not used.
     */
    private int useVRSurface = -1;

    private int errReportCnt = 0;

    private boolean inPlayState = false;

    private boolean internalStart = false;

    private boolean suspend = false;

    private boolean hasFinished = false;

    private String audioTrackName = null;

    private String captionTrackName = null;

    private String mCC = null;

    /**
     * HashMap keeps one value per key, so a later set replaces the earlier one; a stored null
     * reads back the same as a missing key.
     */
    private Map<HASetParam, Object> objectProperties = new HashMap<HASetParam, Object>();

    public int getContentType() {
        return contentType;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public int getOrigenDecodeType() {
        return origenDecodeType;
    }

    public void setOrigenDecodeType(int origenDecodeType) {
        this.origenDecodeType = origenDecodeType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String[] getPlayUrlArray() {
        return playUrlArray;
    }

    public void setPlayUrlArray(String[] playUrlArray) {
        this.playUrlArray = playUrlArray;
    }

    public int getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(int mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getHistoryPlayPoint() {
        return historyPlayPoint;
    }

    public void setHistoryPlayPoint(int historyPlayPoint) {
        this.historyPlayPoint = historyPlayPoint;
    }

    public int getUseVRSurface() {
        return useVRSurface;
    }

    public void setUseVRSurface(int useVRSurface) {
        this.useVRSurface = useVRSurface;
    }

    public int getErrReportCnt() {
        return errReportCnt;
    }

    public void setErrReportCnt(int errReportCnt) {
        this.errReportCnt = errReportCnt;
    }

    public boolean isInPlayState() {
        return inPlayState;
    }

    public void setInPlayState(boolean inPlayState) {
        this.inPlayState = inPlayState;
    }

    public boolean isInternalStart() {
        return internalStart;
    }

    public void setInternalStart(boolean internalStart) {
        this.internalStart = internalStart;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }

    public void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    public String getAudioTrackName() {
        return audioTrackName;
    }

    public void setAudioTrackName(String audioTrackName) {
        this.audioTrackName = audioTrackName;
    }

    public String getCaptionTrackName() {
        return captionTrackName;
    }

    public void setCaptionTrackName(String captionTrackName) {
        this.captionTrackName = captionTrackName;
    }

    public String getmCC() {
        return mCC;
    }

    public void setMCC(String cc) {
        this.mCC = cc;
    }

    /**
     * Content is encrypted once DRM information has been set.
     */
    public boolean isEncrypted() {
        // A DRM entry stored as null counts as unencrypted, because get returns null for it just
        // as for a missing key; removeObjectProperties(DRM) also turns this false.
        return getObjectProperties(HASetParam.DRM) != null;
    }

    /**
     * The SMPTE subtitle switch last set, or null.
     */
    public Object getSmpteStatus() {
        return getObjectProperties(HASetParam.SWITCH_SMPTE_SUBTITLE);
    }

    /**
     * The font of the given font file, or null when the file does not exist.
     */
    public PEFontStyle getPEFontFromPath(String path) {
        // The null check stops a null path from reaching new File; a missing file and a directory
        // both fail isFile, and each valid call builds a new PEFontStyle instead of reusing one.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return new PEFontStyle(path);
    }

    public Object getObjectProperties(HASetParam key) {
        // Returns the value as stored, so a caller casts it to the key's getValueType class
        // itself.
        return objectProperties.get(key);
    }

    public void setObjectProperties(HASetParam key, Object value) {
        // The value is stored as given, without any check against key.getValueType().
        objectProperties.put(key, value);
    }

    public void removeObjectProperties(HASetParam key) {
        objectProperties.remove(key);
    }
}
