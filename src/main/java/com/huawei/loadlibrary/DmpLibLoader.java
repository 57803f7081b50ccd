/*
 * Loads native libraries by name, first from an app-local lib directory found by init and then
 * through the standard system library search. init must run before load for the app-local
 * directory to be used, and it records that directory in shared static state only if the named
 * base library file exists there. load tries the full-path System.load first and falls back to
 * System.loadLibrary. Both attempts catch UnsatisfiedLinkError, log it and report false.
 */
package com.huawei.loadlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.dmpbase.PlayerLog;

public final class DmpLibLoader {
    private static final String TAG = "DmpLibLoader";
    /**
     * Directory ending in a slash, or null until init finds the base library; while null, tryLoad
     * returns false at once.
     */
    private static String mLibDir = null;

    private static void setLibDir(String dir) {
        DmpLibLoader.mLibDir = dir;
    }
    public static void init(Context context, String baseDmpName)
    {
        // Once the directory is set, later init calls return early, so it stays fixed for the
        // process.
        if(mLibDir != null)
            return;
        if (context == null || TextUtils.isEmpty(baseDmpName)) {
            PlayerLog.e(TAG, "context or dmpBaseName is null.");
            return;
        }
        String dirOfLib = null;
        java.io.File cacheDir = context.getCacheDir();
        if(cacheDir != null && cacheDir.getParentFile() != null) {
            // The parent of the cache directory is used, and "/lib/" is appended below to form the
            // library directory.
            dirOfLib = com.huawei.util.CommonUtil.getCanonicalPath(cacheDir.getParentFile());
        }
        if(dirOfLib == null)
            return;
        // For example, a canonical parent "/p" and baseDmpName "dmp" check "/p/lib/libdmp.so".
        java.io.File tmpFile = new java.io.File(dirOfLib + "/lib/lib" + baseDmpName + ".so");
        if(tmpFile.exists()) {
            setLibDir(dirOfLib + "/lib/");
            PlayerLog.i(TAG, "dir=" + mLibDir);
        }
    }
    public static boolean load(String libName) {
        boolean ret = tryLoad(libName);
        if(ret)
        {
            return true;
        }
        else
        {
            // Reached when the directory is unset, the file is missing or System.load threw.
            return tryLoadLibrary(libName);
        }
    }
    private static boolean tryLoad(String libName) {
        try {
            if(null != mLibDir) {
                // With directory "/p/lib/" and libName "x", this builds "/p/lib/libx.so".
                String libFilePath = mLibDir + "lib" + libName + ".so";
                java.io.File tmpLibFile = new java.io.File(libFilePath);
                if(!tmpLibFile.exists())
                {
                    PlayerLog.w(TAG, "tryLoad()/not found: " + libFilePath);
                    return false;
                }
                PlayerLog.i(TAG, "tryLoad()/try load " + libName);
                System.load(mLibDir + "lib" + libName + ".so");
                PlayerLog.i(TAG, "tryLoad()/load " + libName + " OK.");
                return true;
            } else {
                return false;
            }
        } catch (UnsatisfiedLinkError e) {
            PlayerLog.e(TAG, "tryLoad()/ Catch UnsatisfiedLinkError error.");
        }
        return false;
    }
    private static boolean tryLoadLibrary(String libName) {
        try {
            PlayerLog.i(TAG, "tryLoadLibrary()/try load " + libName);
            System.loadLibrary(libName);
            PlayerLog.i(TAG, "tryLoadLibrary()/load " + libName + " OK.");
            return true;
        } catch (UnsatisfiedLinkError e) {
            PlayerLog.e(TAG, "tryLoadLibrary()/ Catch UnsatisfiedLinkError error.");
        }
        return false;
    }
}
