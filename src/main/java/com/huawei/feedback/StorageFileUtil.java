/*
 * Static helpers for the feedback module: they delete the regular files directly under a
 * directory, produce random bytes from a SecureRandom, and report free space on internal and
 * external storage through StatFs. The methods share no state. fillRandomBytes builds on
 * getSecureRandom, and getExternalAvailableBytes checks isExternalStorageMounted before it touches
 * the external storage directory.
 */
package com.huawei.feedback;

import android.os.Environment;
import android.os.StatFs;

import com.huawei.phoneserviceuni.common.util.Logger;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class StorageFileUtil {
    private static final String LOG_TAG = "FeedbackDetailActivity/StorageFileUtil";

    /**
     * Only regular files directly inside parent are deleted, while subdirectories and their
     * contents stay. A failed delete is logged, never thrown, and a null listing is skipped.
     */
    public static void deleteFilesIn(File parent) {
        if (parent.isDirectory() && parent.exists()) {
            File[] fs = parent.listFiles();
            if (fs != null) {
                for (int i = 0; i < fs.length; i++) {
                    Logger.debug(LOG_TAG, fs[i].getName());
                    if (fs[i].isFile()) {
                        if (fs[i].delete()) {
                            Logger.debug(LOG_TAG, "file delete success!");
                        } else {
                            Logger.debug(LOG_TAG, "file delete fail!");
                        }
                    }
                }
            }
        }
    }

    /**
     * A new generator is built on every call and fills the whole buffer.
     */
    public static void fillRandomBytes(byte[] buffer) {
        getSecureRandom().nextBytes(buffer);
    }

    public static SecureRandom getSecureRandom() {
        SecureRandom secRandom = null;
        try {
            // If SHA1PRNG is unavailable, the exception is logged and the default SecureRandom
            // below is used instead, so the method never returns null.
            secRandom = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            Logger.error(LOG_TAG, "NoSuchAlgorithmException");
        }
        if (secRandom == null) {
            secRandom = new SecureRandom();
        }
        // One int is drawn and discarded before the generator is returned.
        secRandom.nextInt();
        return secRandom;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Measures the partition that holds the parent of the app's files directory.
     */
    public static long getInternalAvailableBytes() {
        String pathName = "";
        if (FeedbackApi.getApplicationcontext() != null
                && FeedbackApi.getApplicationcontext().getFilesDir().getParentFile() != null) {
            pathName = FeedbackApi.getApplicationcontext().getFilesDir().getParentFile().getPath();
        }
        StatFs st = new StatFs(pathName);
        long blockSize = st.getBlockSize();
        long availableBlocks = st.getAvailableBlocks();
        Logger.error(LOG_TAG, "--Internal---availableBlocks * blockSize-->>" + (blockSize * availableBlocks));
        // Free bytes are block size times available blocks: for example, 4096-byte blocks with
        // 1000 free give 4,096,000.
        return blockSize * availableBlocks;
    }

    public static long getExternalAvailableBytes() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            Logger.error(LOG_TAG, "--External---availableBlocks * blockSize-->>" + (blockSize * availableBlocks));
            return blockSize * availableBlocks;
        }
        // -1 marks unmounted external storage, which keeps it apart from a mounted volume with 0
        // bytes free.
        return -1;
    }
}
