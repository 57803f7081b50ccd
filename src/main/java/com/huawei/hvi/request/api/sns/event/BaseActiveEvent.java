/*
 * Request event that collects app, locale, device and statistics fields for active and SNS calls.
 * The public constructor seeds the required fields and then copies values from AppContext, from
 * StatsManager common data, from Build.MODEL and from the EMUI API level. Optional values stay
 * null when their source is missing. Setters can override any value after construction. Getters
 * and setters only read and write the fields.
 */
package com.huawei.hvi.request.api.sns.event;

import android.os.Build;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;
import com.huawei.hvi.ability.stats.StatsManager;
import com.huawei.hvi.ability.stats.data.CommonData;

public class BaseActiveEvent extends HttpEvent {

    private static final String DEVICE_TYPE_VALUE_IMEI = "0";

    private static final String DEVICE_TYPE_VALUE_UDID = "9";

    /**
     * Annotated as required, and both constructors assign it.
     */
    @NotNullAnnotation
    private String appVer;

    @NotNullAnnotation
    private String lang;

    @NotNullAnnotation
    private String timestamp;

    private String timeZone;

    private String deviceId;

    private String deviceIdType;

    private String deviceType;

    private String oaId;

    /**
     * Kept as a string rather than a boolean, and only set when an OAID is present.
     */
    private String isTrackingEnabled;

    private String upDeviceId;

    private String activeId;

    private String channelTypeId;

    private String channelType;

    @NotNullAnnotation
    private String terminalType;

    private String emuiVer;

    private String romVer;

    /**
     * Usable only inside this class. Sets just the four annotated fields and leaves every
     * context-derived field null.
     */
    private BaseActiveEvent() {
        appVer = String.valueOf(PackageUtils.getCurrentVersionCode());
        lang = LocaleUtils.getLocaleName();
        // Milliseconds since the epoch taken when the event is created, not when it is sent.
        timestamp = String.valueOf(System.currentTimeMillis());
        // Placeholder that the public constructor replaces with Build.MODEL when that is
        // non-empty.
        terminalType = "UNKNOW";
    }

    public BaseActiveEvent(InterfaceEnum interfaceEnum) {
        super(interfaceEnum);
        appVer = String.valueOf(PackageUtils.getCurrentVersionCode());
        lang = LocaleUtils.getLocaleName();
        timestamp = String.valueOf(System.currentTimeMillis());
        terminalType = "UNKNOW";

        setTimeZone(AppContext.getInstance().getTimeZone());
        setDeviceType(AppContext.getInstance().getDeviceType());
        setUpDeviceId(AppContext.getInstance().getUpDeviceId());
        setDeviceIdType(AppContext.getInstance().getDeviceIdType());
        setDeviceId(AppContext.getInstance().getDeviceId());

        // The tracking flag is copied only when a non-empty OAID exists and the flag itself is
        // non-empty. Otherwise the field stays null.
        String oaId = AppContext.getInstance().getOaId();
        if (!StringUtils.isEmpty(oaId)) {
            setOaId(oaId);
            String isTrackingEnabled = AppContext.getInstance().getIsTrackingEnabled();
            if (!StringUtils.isEmpty(isTrackingEnabled)) {
                setIsTrackingEnabled(isTrackingEnabled);
            }
        }

        // Common statistics data may be absent. The active id and channel fields then stay null.
        CommonData commonData = StatsManager.getCommonData();
        if (commonData != null) {
            setActiveId(commonData.getActiveId());
            setChannelType(commonData.getChannelType());
            setChannelTypeId(commonData.getChannelTypeId());
        }

        if (StringUtils.isNotEmpty(Build.MODEL)) {
            setTerminalType(Build.MODEL);
        }

        // The EMUI API level as a decimal string, for example 21 becomes "21".
        setEmuiVer(String.valueOf(HuaweiEmuiUtils.EmuiProperties.apiLevel));

        setRomVer(AppContext.getInstance().getRomVer());
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public String getIsTrackingEnabled() {
        return isTrackingEnabled;
    }

    public void setIsTrackingEnabled(String isTrackingEnabled) {
        this.isTrackingEnabled = isTrackingEnabled;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUpDeviceId() {
        return upDeviceId;
    }

    public void setUpDeviceId(String upDeviceId) {
        this.upDeviceId = upDeviceId;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getChannelTypeId() {
        return channelTypeId;
    }

    public void setChannelTypeId(String channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getEmuiVer() {
        return emuiVer;
    }

    public void setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
    }

    public String getRomVer() {
        return romVer;
    }

    public void setRomVer(String romVer) {
        this.romVer = romVer;
    }
}
