package com.huawei.so;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.loadlibrary.DmpLibLoader;

/**
 * Static bridge to the native OTT proxy library (the HTTP proxy the player downloads through and
 * its SQM quality reports). Every call checks that the libraries loaded before a native call, so
 * without them each call returns its failure value instead of throwing.
 */
public final class OTTProxy {
    private static final String TAG = "HAPlayer_OTTProxy";

    private static boolean loaded = false;

    static {
        // Loads in this order and stops at the first library that fails.
        loaded = DmpLibLoader.load("curl");
        loaded = loaded && DmpLibLoader.load("OTTProxy");
        PlayerLog.i(TAG, "load library,loaded =" + loaded);
    }

    private OTTProxy() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Returns the native result, or -1 when the library did not load.
     */
    public static int native_proxy_init() {
        if (!loaded) {
            PlayerLog.e(TAG, "native_proxy_init fail: so loaded fail");
            return -1;
        }
        return nativeProxyInit();
    }

    /**
     * Runs one SQM command. Returns "" when the library did not load.
     */
    public static String sqmExecute(int action, int key, String param1, String param2) {
        if (!loaded) {
            PlayerLog.e(TAG, "sqmExecute fail: so loaded fail");
            return "";
        }
        return nativeSqmExecute(action, key, param1, param2);
    }

    /**
     * Reads one SQM data item of a proxy session. Returns null when the library did not load.
     */
    public static String getDataStringNative(long sessionId, int type, int key) {
        if (!loaded) {
            PlayerLog.e(TAG, "getDataStringNative fail: so loaded fail");
            return null;
        }
        return nativeGetDataString(sessionId, type, key);
    }

    private static native int nativeProxyInit();

    private static native String nativeSqmExecute(int action, int key, String param1, String param2);

    private static native String nativeGetDataString(long sessionId, int type, int key);
}
