/*
 * Supplies device identifiers and random ids. getDeviceId asks sProvider for the IMEI when it is
 * set and reports that key, and otherwise falls back to PhoneInfoUtils. The other getters delegate
 * to PhoneInfoUtils, and newRandomId uses SecureRandom.
 */
package com.huawei.hvi.ability.util;

import java.security.SecureRandom;

public final class DeviceInfoUtils {
    private static DeviceInfoProvider sProvider;

    public interface DeviceInfoProvider {
        String getKeyValue(DeviceInfoKey deviceInfoKey);

        boolean hasKey(DeviceInfoKey deviceInfoKey);
    }

    public enum DeviceInfoKey {
        IMEI("IMEI"),
        IMSI("IMSI"),
        ANDROID_ID("AndroidID"),
        MAC("MAC"),
        EMMC_ID("eMMCID");
        
        private String value;

        private DeviceInfoKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static String getDeviceUuid() {
        return PhoneInfoUtils.getCachedDeviceId();
    }

    public static String getRootStatus() {
        // Maps the PhoneInfoUtils absence check to the string 1 when the id is absent and 0
        // otherwise.
        return PhoneInfoUtils.isDeviceIdAbsent() ? "1" : "0";
    }

    public static String getDeviceSerial() {
        return PhoneInfoUtils.getUniqueId();
    }

    /**
     * Draws 32 bytes from SecureRandom and encodes them with StringUtils.bytesToHex.
     */
    public static String newRandomId() {
        return randomHex(32);
    }

    /**
     * The provider's answer is returned as is, even if it is null or empty.
     */
    public static String getDeviceId() {
        if (sProvider == null || !sProvider.hasKey(DeviceInfoKey.IMEI)) {
            return getFallbackDeviceId();
        }
        return sProvider.getKeyValue(DeviceInfoKey.IMEI);
    }

    private static String randomHex(int length) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return StringUtils.bytesToHex(bytes);
    }

    private static String getFallbackDeviceId() {
        return PhoneInfoUtils.getDeviceId(AppContext.getAppContext());
    }
}
