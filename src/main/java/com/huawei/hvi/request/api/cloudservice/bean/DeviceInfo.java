/*
 * Plain bean describing the requesting device: terminal type, device id and its id type, oaId, a
 * tracking flag and two version strings, all held as strings. It can be filled in one step through
 * the seven-argument constructor, or field by field through setters after the no-argument
 * constructor. Unlike the other beans here, it does not implement Serializable.
 */
package com.huawei.hvi.request.api.cloudservice.bean;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 设备信息
 */
public class DeviceInfo extends CustomFieldHolder {

    /*终端类型*/
    private String terminalType;
    /*设备ID*/
    private String deviceId;
    /*设备ID的类型*/
    private String deviceIdType;
    /*匿名设备标识*/
    private String oaId;
    /*是否允许跟踪*/
    private String isTrackingEnabled;
    /*系统版本号*/
    private String romVer;
    /*EMUI版本号*/
    private String emuiVer;

    /**
     * These codes are strings such as "0", so comparing them needs equals rather than ==.
     */
    public static final String DEVICE_TYPE_IMEI = "0";

    public static final String DEVICE_TYPE_PC_MAC = "4";

    public static final String DEVICE_TYPE_UDID = "9";

    /**
     * TRACKING_DISABLE and TRACKING_ENABLE are the strings "0" and "1", not booleans.
     */
    public static final String TRACKING_DISABLE = "0";

    public static final String TRACKING_ENABLE = "1";

    public DeviceInfo() {
    }

    /**
     * All seven arguments are Strings assigned in this order, so swapping two of them at a call
     * site still compiles without error.
     */
    public DeviceInfo(String terminalType, String deviceId, String deviceIdType, String oaId, String isTrackingEnabled, String romVer, String emuiVer) {
        this.terminalType = terminalType;
        this.deviceId = deviceId;
        this.deviceIdType = deviceIdType;
        this.oaId = oaId;
        this.isTrackingEnabled = isTrackingEnabled;
        this.romVer = romVer;
        this.emuiVer = emuiVer;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setIsTrackingEnabled(String isTrackingEnabled) {
        this.isTrackingEnabled = isTrackingEnabled;
    }

    public void setRomVer(String romVer) {
        this.romVer = romVer;
    }

    public void setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getOaId() {
        return oaId;
    }

    public String getIsTrackingEnabled() {
        return isTrackingEnabled;
    }

    public String getRomVer() {
        return romVer;
    }

    public String getEmuiVer() {
        return emuiVer;
    }
}
