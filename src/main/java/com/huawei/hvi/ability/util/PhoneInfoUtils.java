/*
 * Supplies device identifiers: the telephony device id, which needs READ_PHONE_STATE, the hardware
 * serial, and an id and tracking flag taken from OaidProvider. The device id and the unique id are
 * kept in static fields after a successful fetch, so later calls return the stored value without
 * querying again.
 */
package com.huawei.hvi.ability.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.oaid.OaidProvider;

public final class PhoneInfoUtils {
    private static final String DEFAULT_DEVICE_ID = "000000000000000";

    private static final String TAG = "PhoneInfoUtils";
    /**
     * Holds the default until a real id is fetched; getDeviceId queries again on each call while
     * the stored value is still the default.
     */
    private static String deviceId = DEFAULT_DEVICE_ID;

    private static String cachedDeviceId;

    /**
     * this cached unique id
     */
    private static String cachedUniqueId;

    private static String cachedSerial = null;


    /**
     * get phone deviceId,device id may be null ,return IMEI or default ID if null
     *
     * @param ctx context
     * @return IMEI or default ID
     */
    public static String getDeviceId(final Context ctx) {
        if (null == ctx) {
            return DEFAULT_DEVICE_ID;
        }

        if (!DEFAULT_DEVICE_ID.equals(deviceId)) {
            return deviceId;
        }

        // only cached for once
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            deviceId = DEFAULT_DEVICE_ID;
        } else {
            // The service is checked with instanceof before the cast, so a missing or unexpected
            // service returns the default without changing the stored value.
            if (ctx.getSystemService(Context.TELEPHONY_SERVICE) instanceof TelephonyManager) {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            } else {
                return DEFAULT_DEVICE_ID;
            }
        }

        // TelephonyManager.getDeviceId can return null, for example without telephony hardware, so
        // null or empty falls back to the default.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DEFAULT_DEVICE_ID;
        }

        return deviceId;
    }

    public static String getCachedDeviceId() {
        return cachedDeviceId;
    }

    public static String getUniqueId() {
        // An empty or null stored value, including an empty result from OaidProvider, triggers a
        // new fetch on the next call.
        if (StringUtils.isEmpty(cachedUniqueId)) {
            cachedUniqueId = fetchUniqueId();
        }

        return cachedUniqueId;
    }

    /**
     * Returns true when OaidProvider reports that ad tracking is not limited.
     */
    public static boolean isDeviceIdAbsent() {
        // Check if AD tracking is enabled
        return !OaidProvider.getInstance().isAdTrackingLimited();
    }

    private static String fetchUniqueId() {
        return OaidProvider.getInstance().getOaid();
    }

    public static String getSerialNumber() {
        String resultSerial;
        int apiLevel = Build.VERSION.SDK_INT;
        // From API 26 the serial must come from Build.getSerial, which requires READ_PHONE_STATE;
        // older levels read the Build.SERIAL field directly.
        if (apiLevel >= Build.VERSION_CODES.O) {
            if (!PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                HviLogger.error(TAG,"has no READ_PHONE_STATE permission, get sn return null");
                return null;
            }
            resultSerial = Build.getSerial();
        } else {
            resultSerial = Build.SERIAL;
        }

        // Build.UNKNOWN marks a serial the system could not supply, and is reported as null, the
        // same as a missing permission.
        if (StringUtils.equals(Build.UNKNOWN, resultSerial)) {
            return null;
        }
        return resultSerial;
    }
}
