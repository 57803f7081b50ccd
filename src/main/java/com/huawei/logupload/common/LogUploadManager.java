package com.huawei.logupload.common;

import android.app.Application;

import com.huawei.feedback.HttpHelper;
import com.huawei.logupload.LogUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the log uploads of the process by name. Adding an upload gathers its files: a directory's
 * files are zipped into one file in the cache, and the upload then points at that zip.
 */
public final class LogUploadManager {
    private static final String TAG = "LogUploadManager";

    private static final LogUploadManager INSTANCE = new LogUploadManager();

    private final Map<String, LogUpload> uploads = new LinkedHashMap<String, LogUpload>();

    private Application application;

    private LogUploadManager() {
    }

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        this.application = application;
    }

    /**
     * Gathers the upload's files and keeps it, replacing one of the same name.
     *
     * @return false when the upload has no name, its path does not exist or holds no file, or
     *     init was not called
     */
    public synchronized boolean addUpload(LogUpload upload) {
        if (upload == null || upload.getName() == null || upload.getFilePath() == null || application == null) {
            return false;
        }
        File source = new File(upload.getFilePath());
        if (source.isDirectory()) {
            File zip = new File(new File(application.getCacheDir(), "logupload"), new File(upload.getName()).getName() + ".zip");
            if (!HttpHelper.zipFiles(source, zip)) {
                LogUtil.e(TAG, "no log file in " + source.getName());
                return false;
            }
            upload.setFilePath(zip.getPath());
            source = zip;
        } else if (!source.isFile()) {
            LogUtil.e(TAG, "no log file " + source.getName());
            return false;
        }
        upload.setSize(source.length());
        uploads.put(upload.getName(), upload);
        return true;
    }

    public synchronized List<LogUpload> getAllUploads() {
        return new ArrayList<LogUpload>(uploads.values());
    }

    public synchronized LogUpload getUploadByName(String name) {
        return uploads.get(name);
    }

    /**
     * "name,path,size" of the kept upload of that name, or null when there is none.
     */
    public synchronized String getUploadInfo(LogUpload upload) {
        LogUpload kept = upload == null ? null : uploads.get(upload.getName());
        if (kept == null) {
            return null;
        }
        return kept.getName() + "," + kept.getFilePath() + "," + kept.getSize();
    }

    /**
     * Replaces the kept upload of the same name; unknown names are ignored.
     */
    public synchronized void updateUpload(LogUpload upload) {
        if (upload != null && uploads.containsKey(upload.getName())) {
            uploads.put(upload.getName(), upload);
        }
    }
}
