/*
 * Reports support from two system properties: ro.config.hw_sws must be true, and then
 * ro.config.sws_version, read as an integer, must be at least 500.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.SystemPropertyUtils;

public final class HistenSupport {
    private static final String TAG = "EffectManageBase";

    public static boolean isHistenSupported() {
        boolean isHistenAudioEffectSupport = false;
        boolean isHistenAlgoSupport = SystemPropertyUtils.getBoolean("ro.config.hw_sws", false);
        if (isHistenAlgoSupport) {
            // An unset property reads as "4", and text that cannot be parsed also becomes 4, so
            // both give false. For example, "500" gives true and "499" gives false.
            String version = SystemPropertyUtils.get("ro.config.sws_version", "4");
            if (!StringUtils.isEmpty(version)) {
                // 版本号不小于500时支持histen音效
                int intversion = StringUtils.parseInt(version, 4);
                isHistenAudioEffectSupport = intversion >= 500;
                HviLogger.debug(TAG, "histen version = " + intversion);
            }
        }
        HviLogger.info(TAG, "histen audioeffect =  " + isHistenAudioEffectSupport);
        return isHistenAudioEffectSupport;
    }
}
