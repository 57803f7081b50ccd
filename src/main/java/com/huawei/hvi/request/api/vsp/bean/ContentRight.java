/*
 * Describes one set of playback rights as boxed Integer flags and lengths plus a media id string;
 * PhysicalChannel holds six of these, one for each kind of right. Most fields start at 0 or an
 * empty string, so a fresh object reads as zeros rather than nulls, though any setter can still
 * store null.
 */
package com.huawei.hvi.request.api.vsp.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

@SuppressWarnings("squid:HiddenFieldCheck")
public class ContentRight extends CustomFieldHolder {

    /**
     * These initial values are set whenever the object is constructed, so a field that is never
     * filled in keeps 0 instead of becoming null.
     */
    private Integer enable = 0;

    private Integer isContentValid = 0;

    private Integer isSubscribed = 0;

    private Integer isValid = 0;

    private Integer length = 0;

    /**
     * bizMediaId starts as an empty string, so it can be compared or concatenated without a null
     * check until a setter stores null.
     */
    private String bizMediaId = "";

    private Integer isSupportFF = 0;

    private Integer isSupportFB = 0;

    // TimeLen of FF or fb
    private Integer timelengthOfFFFB = 0;

    private Integer isSupportFFFBbyBookmark = 0;

    /**
     * timelengthAfterPlay is the only field here with no initial value, so it stays null until
     * set.
     */
    private Integer timelengthAfterPlay;

    public ContentRight() {
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getIsContentValid() {
        return isContentValid;
    }

    public void setIsContentValid(Integer isContentValid) {
        this.isContentValid = isContentValid;
    }

    public Integer getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(Integer isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public String getBizMediaId() {
        return bizMediaId;
    }

    public void setBizMediaId(String bizMediaId) {
        this.bizMediaId = bizMediaId;
    }

    public Integer getIsSupportFF() {
        return isSupportFF;
    }

    public void setIsSupportFF(Integer isSupportFF) {
        this.isSupportFF = isSupportFF;
    }

    public Integer getIsSupportFB() {
        return isSupportFB;
    }

    public void setIsSupportFB(Integer isSupportFB) {
        this.isSupportFB = isSupportFB;
    }

    public Integer getTimelengthOfFFFB() {
        return timelengthOfFFFB;
    }

    public void setTimelengthOfFFFB(Integer timelengthOfFFFB) {
        this.timelengthOfFFFB = timelengthOfFFFB;
    }

    public Integer getIsSupportFFFBbyBookmark() {
        return isSupportFFFBbyBookmark;
    }

    public void setIsSupportFFFBbyBookmark(Integer isSupportFFFBbyBookmark) {
        this.isSupportFFFBbyBookmark = isSupportFFFBbyBookmark;
    }

    public Integer getTimelengthAfterPlay() {
        return timelengthAfterPlay;
    }

    public void setTimelengthAfterPlay(Integer timelengthAfterPlay) {
        this.timelengthAfterPlay = timelengthAfterPlay;
    }
}
