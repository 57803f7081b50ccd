/*
 * Decides whether the primary external storage has room for a file of a given size, keeping a
 * fixed reserve free on top of it.
 */
package com.huawei.hvi.ability.util;

import android.os.Environment;
import android.os.StatFs;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.HashMap;

public final class StorageUtils {
    private static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    private static final HashMap<String, String> MOUNT_NAME_POINT_PAIR = new HashMap<>(2);

    /**
     * Reserve of 20 MiB (20,971,520 bytes) that must stay free besides the file itself.
     */
    private static final long FOR_EXTRACT_SIZE_BYTES = 20 * 1024 * 1024;

    private static String sExternalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    private static String sSecondarySdcardPath = "/storage/sdcard1";

    private static String getExternalStoragePath() {
        return EXTERNAL_STORAGE_PATH;
    }

    private static long getExternalAvailableBytes() {
        return getAvailableBytes(getExternalStoragePath());
    }

    private static long getAvailableBytes(String path) {
        StatFs stat = new StatFs(path);
        // The cast makes the product long; e.g. 1,000,000 blocks of 4096 bytes is 4,096,000,000
        // bytes, past the int range.
        return stat.getAvailableBlocks() * ((long) stat.getBlockSize());
    }

    /**
     * judge storage size
     *
     * @param length - file size
     * @return false OR true
     */
    public static boolean hasEnoughStorage(long length) {
        boolean isHaveStorageSize = false;
        try {
            // Strictly less than: for a 100 MiB file, more than 120 MiB must be free. Any
            // exception, such as StatFs rejecting the path, leaves the result false.
            isHaveStorageSize = (FOR_EXTRACT_SIZE_BYTES + length) < getExternalAvailableBytes();
            HviLogger.debug("StorageUtils", "isHaveStorageSize:" +
                            isHaveStorageSize + "  length:" + toMegabytes(length));
        } catch (Exception  e) {
            HviLogger.errorWithMessage("StorageUtils", "error in get storage size .", e);
        }
        return isHaveStorageSize;
    }

    private static long toMegabytes(long length) {
        // Integer division drops the remainder, e.g. 5,000,000 bytes logs as 4.
        return length / 1024 / 1024;
    }
}
