/*
 * Static facade that gives callers account, playback-capability, statistics, permission and
 * settings queries as plain strings and booleans. Most methods simply call AccountUtil, PlayUtils,
 * PermissionUtils, StatsManager or MediaFileSelector. getCompatResult takes and returns JSON,
 * getVip reformats the VIP expiry time, and clearUnity3DSettings removes stored player
 * preferences. The class holds no state, and its constructor is private, so it cannot be
 * instantiated.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import static com.huawei.hvi.logic.framework.LogicManager.getLogic;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.prefs.PersistentStore;
import com.huawei.hvi.ability.stats.StatsManager;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.logic.api.subscribe.ISubscribeLogic;
import com.huawei.hvi.request.api.cloudservice.bean.CompatInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.himovie.vrsdk.hvi.utils.mediafile.MediaFileSelector;
import com.huawei.secure.android.common.detect.RootDetect;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class UnityUtils {

    private static final String TAG = "UnityUtils";

    /**
     * 获取数据失败
     */
    public static final int GET_DATA_FAILED = -999; // 获取数据失败

    /**
     * 不支持HDR播放
     */
    public static final int HDRNOTSUPPORT = 80002;

    /**
     * 机型不支持
     */
    public static final int DEVICENOTSUPPORT = 80005; // 机器型号不支持

    /**
     * 未达到最低版本
     */
    public static final int MEETMINVERSION = 80006;

    /**
     * 超过最高版本
     */
    public static final int OVERHIGHVERSION = 80007;

    private UnityUtils() {
    }

    /**
     * 设备兼容性校验
     *
     * @param compatInfo 兼容信息
     * @return 校验结果
     */
    @NonNull
    public static String getCompatResult(String compatInfo) {
        // The JSON input is parsed into CompatInfo, checked against the app's version code, and
        // the result is turned back into a JSON string.
        return SdkConvertUtils.toJsonString(CompatChecker.checkCompat(JSON
                .parseObject(compatInfo, CompatInfo.class)));
    }

    public static boolean isAccountLogin() {
        return AccountUtil.hasAccountLogin();
    }

    public static boolean hasUserLogin() {
        return AccountUtil.hasUserLogin();
    }

    public static boolean hasLogin() {
        return AccountUtil.hasLogin();
    }

    public static String getLoginStatus() {
        // Returns the enum constant name, such as CBG_LOGIN, rather than the enum itself.
        return AccountUtil.getLoginStatus().name();
    }

    public static String getHeadPicUrl() {
        return AccountUtil.getHeadPicUrl();
    }

    public static String getNickName() {
        return AccountUtil.getNickName();
    }

    public static boolean isSupportHisten() {
        return PlayUtils.isHistenSupported();
    }

    /**
     * 判断设备是否支持dolby ddp
     *
     * @return 是否支持
     */
    public static boolean isDeviceSupportDolby() {
        return PlayUtils.getDolbyDdpSupported();
    }

    /**
     * 影片是否用非杜比方案播放(SwsAac softWare study << 软件（频段）展开)
     *
     * @param audioSource 播放源
     * @return 是否用非杜比方案播
     */
    public static boolean isVodAacSws(String audioSource) {
        return PlayUtils.isVodAacSwsSource(audioSource);
    }

    public static boolean isVodHDR(VodInfo vodInfo) {
        return PlayUtils.isVodHdr(vodInfo);
    }

    /**
     * 影片是否用Dolby播放
     *
     * @param source 播放源
     * @return 是否用Dolby播放
     */
    public static boolean isVodDolby(String source) {
        return PlayUtils.isVodDolby(source);
    }

    /**
     * 获取正确的当前码率对应的影片fileId
     *
     * @param fileId 码率对应的影片id
     * @return 正确的当前码率对应的影片id
     */
    public static String getCorrectMediaFileId(String fileId) {
        return MediaFileSelector.getInstance().getCorrectMediaFileId(fileId);
    }

    public static String getVip() {
        // There are four outcomes: null when no expiry time is available, an empty string when the
        // user is not a VIP, the date in yyyy-MM-dd form when parsing works, and null when parsing
        // fails.
        String vipExpiryTime = getLogic(ISubscribeLogic.class).getVipExpireTime();
        if (vipExpiryTime != null) {
            HviLogger.debug(TAG, "vipTime:" + vipExpiryTime);
            if (!getLogic(ISubscribeLogic.class).isVipUser()) {
                HviLogger.debug(TAG, "not vipUser");
                vipExpiryTime = "";
            } else {
                // Input is expected as yyyyMMddHHmmss; both formatters use the default locale and
                // time zone and are created on each call.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                SimpleDateFormat needFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    date = dateFormat.parse(vipExpiryTime);
                    vipExpiryTime = needFormat.format(date);
                } catch (Exception e) {
                    vipExpiryTime = null;
                }
            }
        } else {
            HviLogger.debug(TAG, "get vip failed");
        }

        return vipExpiryTime;
    }

    public static boolean isDeviceSupportHDR() {
        return PlayUtils.isHdrSupported();
    }

    /**
     * 判断当前设备是否是root设备
     *
     * @return true 是root设备， false 不是root设备
     */
    public static boolean isRoot() {
        return RootDetect.isRoot();
    }

    /**
     * 获取sdk的dmp日志目录
     */
    public static String getDmpLogPath() {
        // The path sits under the app's internal files directory; this method does not create the
        // directory.
        return AppContext.getAppContext().getFilesDir().getPath() + "/log/dmp_log";
    }

    public static String getActiveId() {
        return StatsManager.getInstance().getActiveId();
    }

    public static String getChannelType() {
        return StatsManager.getInstance().getChannelType();
    }

    public static String getChannelTypeId() {
        return StatsManager.getInstance().getChannelTypeId();
    }

    public static boolean checkStoragePermission() {
        return PermissionUtils.hasStoragePermission();
    }

    public static boolean checkPhoneStatusPermission() {
        return PermissionUtils.hasPhoneStatePermission();
    }

    public static void clearUnity3DSettings() {
        HviLogger.info(TAG, "clear unity 3D settings");

        // Only these three keys are removed from that preferences store; any other keys in it
        // remain.
        String sdkName = "com.huawei.himovie.vr.v2.playerprefs";
        final String keepLightOn = "KeepLightOn";
        final String screenDistance = "ScreenDistance";
        final String videoSettings = "VideoSettings";
        PersistentStore.remove(sdkName, keepLightOn);
        PersistentStore.remove(sdkName, screenDistance);
        PersistentStore.remove(sdkName, videoSettings);
    }

}
