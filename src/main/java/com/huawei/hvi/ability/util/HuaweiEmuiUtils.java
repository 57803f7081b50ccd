/*
 * Reads the system API level and version properties once, when the nested holder class is first
 * loaded; the level check compares that cached value with 16.
 */
package com.huawei.hvi.ability.util;

public class HuaweiEmuiUtils {
    private static Boolean cachedFlag = null;

    public static boolean isEmuiApiLevelAtLeast16() {
        return EmuiProperties.apiLevel >= 16;
    }

    public static class EmuiProperties {
        public static final int apiLevel = SystemPropertyUtils.getInt("ro.build.hw_emui_api_level", 0);
        public static final String emuiVersion = SystemPropertyUtils.get("ro.build.version.emui", "");
    }
}
