/*
 * Decides what the device can play and sorts media sources by type. isH265Supported checks a
 * configured blacklist, then a configured support list, then a terminal flag, and finally the OS
 * version; isHdrSupported matches the device model against a configured or built-in prefix list.
 * The audio helpers parse a JSON source into VolumeSourceInfo and compare the first audio entry's
 * type with fixed codes. The login logic config is read on every call, so the device checks follow
 * config changes, but the ddp flag is read only once.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import static com.huawei.hvi.ability.util.CollectionUtils.isEmpty;
import static com.huawei.hvi.ability.util.SdkVersionUtils.isOreoOrLater;
import static com.huawei.hvi.logic.framework.LogicManager.getLogic;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.SystemPropertyUtils;
import com.huawei.hvi.logic.api.login.ILoginLogic;
import com.huawei.hvi.logic.api.login.LoginConfig;
import com.huawei.hvi.logic.api.login.LoginCustomConfig;
import com.huawei.hvi.request.api.cloudservice.bean.AudioInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeSourceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlayUtils {

    /**
     * Read once when the class loads; later changes to the property are not seen.
     */
    public static final boolean dolbyDdpSupported = SystemPropertyUtils.getBoolean("ro.config.dolby_ddp", false);

    /**
     * 当前设备是否支持h265播放
     *
     * @return true-支持h265, false-不支持h265
     */
    public static boolean isH265Supported() {

        // check the device black list firstly
        LoginCustomConfig customConfig = ((LoginConfig) getLogic(ILoginLogic.class).getConfig()).getCustomConfig();
        // The blacklist is checked first, so a model that appears in both lists gives false.
        if (customConfig != null && customConfig.getBlackList() != null) {
            String blackList = customConfig.getBlackList();
            HviLogger.debug("PlayUtil", "black list: " + blackList);
            if (isDeviceInList(blackList)) {
                return false;
            }
        }

        // then check the supported list from observer
        if (customConfig != null && customConfig.getH265List() != null) {
            String h265List = customConfig.getH265List();
            HviLogger.debug("PlayUtil", "SupportH265 devices list: " + h265List);
            if (isDeviceInList(h265List)) {
                return true;
            }
        }

        // at last, if no matches, check the info from terminal
        String terminalH265Flag = ((LoginConfig) getLogic(ILoginLogic.class).getConfig()).getTerminalH265Flag();
        HviLogger.debug("PlayUtil", "terminalH265Flag :" + terminalH265Flag);
        // With no terminal flag the OS version decides; otherwise only the exact value "1" gives
        // true.
        if (StringUtils.isEmpty(terminalH265Flag)) {
            HviLogger.info("PlayUtil", "terminalInfo is null");
            return isOreoOrLater();
        } else {
            return "1".equals(terminalH265Flag);
        }
    }

    /**
     * Entries are separated by commas and matched as case-insensitive substrings of the model,
     * unlike matchDeviceModel, which uses prefixes. For example, model "ABC-L09" with the list
     * "xyz,abc" gives true.
     */
    private static boolean isDeviceInList(String supportDeviceList) {
        if (!TextUtils.isEmpty(supportDeviceList)) {
            String deviceMode = StringUtils.toUpperCaseLocale(Build.MODEL);
            HviLogger.debug("PlayUtil", "Current device is " + deviceMode);
            String[] deviceModels = supportDeviceList.split(",");

            for (String deviceModel : deviceModels) {
                if (deviceMode.contains(StringUtils.toUpperCaseLocale(deviceModel))) {
                    return true;
                }
            }
        } else {
            HviLogger.debug("PlayUtil", "Config devices is empty!");
        }
        return false;
    }

    /**
     * 判断片源是否是HDR片源
     *
     * @param vodInfo 片源信息
     * @return 是否是HDR片源
     */
    public static boolean isVodHdr(VodInfo vodInfo) {
        if (vodInfo == null) {
            return false;
        }
        String stationTag = vodInfo.getStationTag();
        // Only the station tag "2" counts, and a null tag gives false.
        return "2".equals(stationTag);
    }

    /**
     * 影片是否用Dolby播放
     *
     * @param source 播放源
     * @return 是否用Dolby播放
     */
    public static boolean isVodDolby(String source) {
        VolumeSourceInfo audioSourceInfo = JSON.parseObject(source, VolumeSourceInfo.class);
        // getAudioType handles a null parse result, so only the "4" comparison decides the answer.
        return "4".equals(getAudioType(audioSourceInfo));
    }

    private static String getAudioType(VolumeSourceInfo audioSourceInfo) {
        if (audioSourceInfo == null) {
            return null;
        }
        // Only the first audio entry is looked at; later entries never change the result.
        List<AudioInfo> audioInfoList = audioSourceInfo.getAudio();
        if (isEmpty(audioInfoList)) {
            return null;
        }
        AudioInfo audioInfo = audioInfoList.get(0);
        if (audioInfo == null) {
            return null;
        }
        return audioInfo.getAudioType();
    }

    public static boolean isDolbyAudioType(VolumeSourceInfo audioSourceInfo) {
        return "2".equals(getAudioType(audioSourceInfo));
    }

    public static boolean isAacSwsAudioType(VolumeSourceInfo audioSourceInfo) {
        return "3".equals(getAudioType(audioSourceInfo));
    }

    /**
     * 影片是否用非杜比方案播放(SwsAac softWare study << 软件（频段）展开)
     *
     * @param audioSource 播放源
     * @return 是否用非杜比方案播
     */
    public static boolean isVodAacSwsSource(String audioSource) {
        VolumeSourceInfo audioSourceInfo = JSON.parseObject(audioSource, VolumeSourceInfo.class);
        // The source is parsed once, and both type checks use the same first audio entry, so a
        // type of "2" or "3" gives true.
        return isDolbyAudioType(audioSourceInfo) || isAacSwsAudioType(audioSourceInfo);
    }

    /**
     * 当前设备是否支持dolby ddp
     *
     * @return 当前设备是否支持dolby ddp
     */
    public static boolean getDolbyDdpSupported() {
        return dolbyDdpSupported;
    }

    /**
     * 当前设备是否支持hdr
     *
     * @return 当前设备是否支持hdr
     */
    public static boolean isHdrSupported() {
        LoginCustomConfig customConfig = ((LoginConfig) getLogic(ILoginLogic.class).getConfig()).getCustomConfig();
        if (customConfig == null) {
            // The built-in list is used when there is no custom config or no deviceModelsHDR key;
            // an empty configured value is kept as it is and then matches nothing.
            String defaultSupportDeviceList = "HIM-;ERT-;ALP-;BLA-;";
            return matchDeviceModel(defaultSupportDeviceList);
        } else {
            String supportDeviceList = customConfig.getConfigValue("deviceModelsHDR");
            if (supportDeviceList == null) {
                String defaultSupportDeviceList = "HIM-;ERT-;ALP-;BLA-;";
                return matchDeviceModel(defaultSupportDeviceList);
            } else {
                return matchDeviceModel(supportDeviceList);
            }
        }
    }

    /**
     * 判断当前设备型号是否匹配设备列表
     *
     * @param deviceString devModels 设备列表
     * @return 是否匹配
     */
    public static boolean matchDeviceModel(String deviceString) {
        if (StringUtils.isEmpty(deviceString)) {
            HviLogger.info("PlayUtil", "matchDevice, but deviceString is null");
            return false;
        }

        // Only the exact string "*" is a wildcard; "*;" or " *" are treated as prefixes.
        if ("*".equals(deviceString)) {
            return true;
        }

        deviceString = StringUtils.toUpperCaseLocale(deviceString);
        // Entries can be separated by semicolons or commas, and trailing empty entries are
        // dropped. For example, "HIM-;ERT-;" becomes HIM- and ERT-, and model "HIM-AL00" then
        // matches by prefix.
        String[] support = deviceString.split("[;,]");
        // This catches input made only of separators: ";;" splits into an empty array and gives
        // false.
        if (isEmpty(support)) {
            HviLogger.info("PlayUtil", "matchDevice, but candidate devs is null");
            return false;
        }

        String dev = Build.MODEL;
        if (StringUtils.isEmpty(dev)) {
            HviLogger.warn("PlayUtil", "matchDevice,but no model in Build.MODEL");
            return false;
        }
        String model = StringUtils.toUpperCaseLocale(dev);
        // 遍历匹配
        for (String str : support) {
            if (model.startsWith(str)) {
                return true;
            }
        }

        HviLogger.info("PlayUtil", "matchDevice false,model: " + model + " Support Models: " + deviceString);
        return false;
    }

    /**
     * splitToList
     *
     * @param liststr 需要分割的字符串
     * @return 字符串
     */
    public static List<String> splitToList(String liststr) {
        List<String> list = new ArrayList<String>();
        if (!StringUtils.isEmpty(liststr)) {
            // The result is a fixed-size list backed by the array, so add or remove throws; null
            // or empty input instead gives an empty ArrayList that can be changed.
            list = Arrays.asList(liststr.split(","));
        }
        return list;
    }

    public static boolean isHistenSupported() {
        return HistenSupport.isHistenSupported();
    }
}
