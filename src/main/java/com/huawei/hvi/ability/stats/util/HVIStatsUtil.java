/*
 * Static helpers for the stats layer: resolving collector endpoints by numeric type, telling
 * whether a reflected Method returns void, and creating hex-encoded active ids. The endpoint
 * tables are filled once in the static initializer and only read afterwards. newActiveId builds
 * its id through byteToHex, which also works as a general byte-to-hex encoder.
 */
package com.huawei.hvi.ability.stats.util;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.DeviceInfoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class HVIStatsUtil {
    /**
     * Maps the type argument of getMetricsUrl to an endpoint; keys 1 to 5 are filled below.
     */
    private static final Map<Integer, String> METRICS_URLS = new HashMap<>();
    private static final Map<Integer, String> BACKUP_METRICS_URLS = new HashMap<>();
    private static final Map<Integer, String> LOG_SERVICE_URLS = new HashMap<>();

    static {
        BACKUP_METRICS_URLS.put(1, "https://metrics1.collector.example:6447");
        BACKUP_METRICS_URLS.put(2, "https://metrics2.collector.example:6447");
        BACKUP_METRICS_URLS.put(3, "https://metrics3.collector.example:6447");
        BACKUP_METRICS_URLS.put(4, "https://metrics4.collector.example:6447");
        BACKUP_METRICS_URLS.put(5, "https://metrics5.collector.example:6447");
        METRICS_URLS.put(1, "https://metrics1.collector.example:6447");
        METRICS_URLS.put(2, "https://metrics2.collector.example:6447");
        METRICS_URLS.put(3, "https://metrics3.collector.example:6447");
        METRICS_URLS.put(4, "https://metrics4.collector.example:6447");
        METRICS_URLS.put(5, "https://metrics5.collector.example:6447");
        LOG_SERVICE_URLS.put(1, "https://logservice1.collector.example");
        LOG_SERVICE_URLS.put(2, "https://logservice-dre.collector.example");
        LOG_SERVICE_URLS.put(3, "https://logservice-dra.collector.example");
    }

    /**
     * For example, type 3 yields the third table entry, while type 0 or 9, absent from the table,
     * yields the same endpoint as type 1.
     */
    public static String getMetricsUrl(int type) {
        // the system property hvr.cloud.url (the local stand-in), if set, replaces the collector
        return System.getProperty("hvr.cloud.url", !METRICS_URLS.containsKey(Integer.valueOf(type)) ? "https://metrics1.collector.example:6447" : METRICS_URLS.get(Integer.valueOf(type)));
    }

    /**
     * Resolved the same way as getMetricsUrl, but from BACKUP_METRICS_URLS, including the fallback
     * to the type 1 endpoint for types outside 1 to 5.
     */
    public static String getBackupMetricsUrl(int type) {
        return System.getProperty("hvr.cloud.url", !BACKUP_METRICS_URLS.containsKey(Integer.valueOf(type)) ? "https://metrics1.collector.example:6447" : BACKUP_METRICS_URLS.get(Integer.valueOf(type)));
    }

    /**
     * A null method counts as void, so callers treat missing method information like a method with
     * no return value.
     */
    public static boolean isVoidMethod(Method method) {
        return method == null || method.getReturnType() == null || "void".equals(method.getReturnType().getName());
    }

    /**
     * Joins the id from DeviceInfoUtils.newRandomId with the current millisecond time and hashes
     * the result with SHA-256, giving a 64-character lowercase hex string. If the digest or the
     * encoding is unavailable, it returns an empty string.
     */
    public static String newActiveId() {
        HviLogger.info("HVI_STATS HVIStatsUtil ", "newActiveId");
        StringBuilder sb = new StringBuilder();
        sb.append(DeviceInfoUtils.newRandomId()).append(System.currentTimeMillis());
        String activeId = "";
        try {
            activeId = byteToHex(MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            HviLogger.error("HVI_STATS HVIStatsUtil ", "newActiveId NoSuchAlgorithmException" + e);
        } catch (UnsupportedEncodingException e2) {
            HviLogger.error("HVI_STATS HVIStatsUtil ", "newActiveId UnsupportedEncodingException" + e2);
        }
        HviLogger.info("HVI_STATS HVIStatsUtil ", "newActiveId " + activeId);
        return activeId;
    }

    /**
     * Encodes each byte as exactly two lowercase hex digits; a null or empty array yields an empty
     * string.
     */
    public static String byteToHex(byte[] hash) {
        if (CollectionUtils.isEmpty(hash)) {
            HviLogger.error("HVI_STATS HVIStatsUtil ", "byte2Hex input is empty");
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte element : hash) {
            // Masking with 255 maps the signed byte into 0 to 255, so -1 becomes ff rather than
            // ffffffff; a value below 16, such as 10, gives the single digit a, which is padded
            // below to 0a.
            String hex = Integer.toHexString(element & 255);
            if (1 == hex.length()) {
                builder.append('0');
            }
            builder.append(hex);
        }
        return builder.toString();
    }
}
