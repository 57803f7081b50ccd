/*
 * File and asset helpers: existence checks that treat errors as false, depth-first deletion, path
 * resolution, reading a UTF-8 asset into one string, and deleting app-private files through
 * AppContext.
 */
package com.huawei.hvi.ability.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * True only for a regular file of at least one byte, so an empty file or a directory counts as
     * absent.
     */
    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File tempFile = new File(filePath);
            if (tempFile.exists() && tempFile.isFile() && tempFile.length() > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            HviLogger.errorWithMessage(TAG, "isFileExists:", e);
            return false;
        }
    }

    /**
     * True only for an existing directory with at least one entry; a plain file, an empty
     * directory or a failed listing gives false.
     */
    public static boolean isFolderNonEmpty(String filePath) {
        boolean result = true;
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File tempFile = new File(filePath);
            if (!tempFile.exists() || !tempFile.isDirectory()) {
                result = false;
            }
            if (!result) {
                return false;
            }
            String[] files = tempFile.list();
            if (files == null || files.length <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            HviLogger.errorWithMessage(TAG, "isFolderExists:", e);
            return false;
        }
    }

    /**
     * Deletes children before their directory, because a non-empty directory cannot be deleted.
     * Results for children are not collected, and the return value is the final delete's outcome,
     * which fails if any child remains. A null or missing file counts as success.
     */
    public static boolean deleteRecursively(File rootFile) {
        if (rootFile == null || !rootFile.exists()) {
            return true;
        }
        if (rootFile.isFile()) {
            boolean delFile;
            delFile = rootFile.delete();
            if (!delFile) {
                HviLogger.warn(TAG, "delete file failed, file path=" + getCanonicalPathOrAbsolute(rootFile));
            }
            return delFile;
        }
        File[] files = rootFile.listFiles();
        if (files != null && files.length > 0) {
            for (File dir : files) {
                deleteRecursively(dir);
            }
        }
        return rootFile.delete();
    }

    /**
     * Null in gives null out; if canonicalising throws IOException, the absolute path is returned
     * instead.
     */
    public static String getCanonicalPathOrAbsolute(File file) {
        try {
            String canonicalPath;
            if (file == null) {
                canonicalPath = null;
            } else {
                canonicalPath = file.getCanonicalPath();
            }
            return canonicalPath;
        } catch (IOException e) {
            HviLogger.warn(TAG, "CanonicalPath is not avaliable.");
            return file.getAbsolutePath();
        }
    }

    /**
     * Lines are appended without separators, so an asset with lines a and b yields ab, and the
     * result is trimmed. On a read error any partial text is discarded and an empty string is
     * returned.
     */
    public static String readAssetAsString(Context context, String asset) {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder info = new StringBuilder();
        AssetManager assets = context.getAssets();
        try {
            inputStreamReader = new InputStreamReader(assets.open(asset), "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                info.append(line);
            }
        } catch (IOException e) {
            HviLogger.errorWithMessage(TAG, "assets read exception", e);
            info.delete(0, info.length());
        } finally {
            // Closing the outer reader first also closes the wrapped one; the second call has no
            // further effect, because closeQuietly ignores null and swallows errors.
            CloseUtils.closeQuietly(bufferedReader);
            CloseUtils.closeQuietly(inputStreamReader);
        }
        return info.toString().trim();
    }

    /**
     * Deletes a file by name in the app's private files directory through Context.deleteFile and
     * returns its success flag.
     */
    public static boolean deleteAppFile(String fileName) {
        return AppContext.getAppContext().deleteFile(fileName);
    }
}
