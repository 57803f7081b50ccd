/*
 * Lists device videos from the media store and builds cached JPEG thumbnails for single video
 * files, answering callers through a VrSdkCallback with a JSON VideoData. Both public entry points
 * create a shared 30-thread pool on first use and run a task on it, so results arrive on a pool
 * thread, not the caller's. getLocalVideos runs VideoListTask, which queries the videos and
 * reports the list. getThumbByPath runs ThumbnailTask, which reuses a thumbnail already in the app
 * files directory or else grabs a frame, scales it and saves it there. Thumbnails are keyed by the
 * video's file name without its extension.
 */
package com.huawei.himovie.vrsdk.hvi.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.model.VideoData;
import com.huawei.himovie.vrsdk.hvi.model.VideoInfo;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地视频缩略图工具类
 */
public final class LocalVideoHelper {
    /**
     * 缩略图长度
     */
    private static final int TARGET_SIZE = 512;

    /**
     * 截图设计尺寸方式，宽和高中取较大值作为设计方式以保证图片长和宽的比例不变
     */
    private static final int TYPE_MICRO_KIND = 1;

    /**
     * 本地视频获取线程池
     */
    private static ExecutorService executor;

    /**
     * 刷新并关闭输出流
     *
     * @param exio 输出流
     */
    private static void closeStream(FileOutputStream exio) {
        // Flush and close sit in separate try blocks so a failed flush still lets the stream be
        // closed.
        if (exio != null) {
            try {
                exio.flush();
            } catch (IOException e) {
                HviLogger.error("LocalVideoHelper", "REFRESH EXIO.");
            }
        }
        if (exio != null) {
            try {
                exio.close();
            } catch (IOException e) {
                HviLogger.error("LocalVideoHelper", "CLOSE EXIO.");
            }
        }
    }

    /**
     * 缩略图获取判断方法
     *
     * @param thumbName 缩略图名称
     * @return 判断结果
     */
    private static boolean thumbnailExists(String thumbName) {
        // The path comes from the same naming rule saveThumbnail uses, so this checks for the file
        // an earlier run would have written.
        String thumbPath = getThumbnailPath(thumbName);
        File thumbFile = new File(thumbPath);
        if (thumbFile.exists()) {
            // A zero-length file is treated as missing and removed so the caller regenerates it;
            // the result is false whether or not the delete succeeds.
            if (thumbFile.length() == 0) {
                HviLogger.info("LocalVideoHelper", "thumbnail size is 0, so delete it, thumbnail is not exist");
                // 文件删掉后，返回的是false。在日志里打印出来
                boolean result = thumbFile.delete();
                if (!result) {
                    HviLogger.info("LocalVideoHelper", "delete file failed");
                    return false;
                }
                return false;
            } // end if
            HviLogger.info("LocalVideoHelper", "thumbnail is exist");
            return true;
        } else {
            HviLogger.info("LocalVideoHelper", "thumbnail is not exist");
            return false;
        }
    }

    /**
     * 获取视频名称方法
     *
     * @param path 视频路径
     * @return 视频名称
     */
    private static String getVideoName(String path) {
        // Takes the last path segment and cuts it at its last dot, so /sdcard/Movies/trip.mp4
        // becomes trip. This name later keys the thumbnail file, so videos with the same name in
        // different folders share one thumbnail.
        String[] videoNames = path.split("/");
        String videoName = "";
        if (videoNames.length < 1) {
            HviLogger.error("LocalVideoHelper", "getVideoName failed, path error");
        } else {
            videoName = videoNames[videoNames.length - 1];
            videoName = StringUtils.substring(videoName, 0, videoName.lastIndexOf("."));
        }
        return videoName;
    }

    /**
     * 请求本地视频
     *
     * @param cb 回调接口
     */
    public static void getLocalVideos(VrSdkCallback cb) {
        // With no callback there is nobody to report to, so nothing is scheduled.
        if (cb == null) {
            HviLogger.error("LocalVideoHelper", "getLocalVideos failed, parm error");
            return;
        }

        // The pool is created lazily, shared with getThumbByPath and kept for later calls.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(30);
        }

        VideoListTask task = new VideoListTask(cb);
        executor.execute(task);
    }

    /**
     * 根据路径返回缩略图
     *
     * @param path 路径
     * @param callback 回调
     */
    public static void getThumbByPath(String path, VrSdkCallback callback) {
        // Bad input is only logged here and the callback, if present, is not called, unlike
        // ThumbnailTask's own empty-path check, which reports retCode -1.
        if (callback == null || StringUtils.isEmpty(path)) {
            HviLogger.error("LocalVideoHelper", "getThumbByPaths failed, parm error");
            return;
        }

        if (executor == null) {
            executor = Executors.newFixedThreadPool(30);
        }
        ThumbnailTask thumbnailTask = new ThumbnailTask(path, callback);
        executor.execute(thumbnailTask);
    }

    /**
     * 保存缩略图
     *
     * @param pathToVideoFile
     *            缩略图文件名
     * @param bitmap
     *            Bitmap对象
     * @return 缩略图路径
     */
    private static String saveThumbnail(Bitmap bitmap, String pathToVideoFile) {
        // Returns an empty string when the files directory or the bitmap is missing, the written
        // path on success, and null when the file cannot be opened, so callers can get three kinds
        // of result.
        String filePath = "";
        if (AppContext.getAppContext().getFilesDir() == null)
            return filePath;

        if (bitmap == null)
            return filePath;
        filePath = getThumbnailPath(pathToVideoFile);
        File file = new File(filePath);
        FileOutputStream exio = null;
        try {
            exio = new FileOutputStream(file);
            // Writes JPEG at quality 50 and returns the path after compress, whose boolean result
            // is not used; the finally block then flushes and closes the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, exio);
            return filePath;
        } catch (FileNotFoundException e) {
            HviLogger.error("LocalVideoHelper", "OPEN PATHEX.");
            // delete & return empty.
            boolean result = file.delete();
            if (!result) {
                HviLogger.info("LocalVideoHelper", "delete file failed");
            }
            return null;
        } finally {
            closeStream(exio);
        }
    }

    /**
     * 获取缩略图路径
     *
     * @param pathToVideoFile 缩略图文件名
     * @return 缩略图路径
     */
    @NonNull
    private static String getThumbnailPath(String pathToVideoFile) {
        // Returns an empty string when there is no files directory; otherwise the result is
        // filesDir/name.jpg, so trip becomes <filesDir>/trip.jpg.
        File appDataDir = AppContext.getAppContext().getFilesDir(); // 手机中保存应用数据的目录
        if (appDataDir == null || StringUtils.isEmpty(appDataDir.getPath()))
            return "";
        return appDataDir.getPath() + "/" + pathToVideoFile + ".jpg";
    }

    /**
     * 查询本地视频并回调结果
     *
     * @param callback 回调
     */
    private static void sendLocalVideos(VrSdkCallback callback) {
        // 判断回调接口是否为null
        if (callback == null) {
            HviLogger.info("LocalVideoHelper", "getVideo callback is null");
            return;
        }
        // Each entry is copied into a fresh VideoInfo carrying only name and path, and the retCode
        // is 0 even when the list is empty.
        List<VideoInfo> mVideos = queryVideos();
        VideoData videoData = new VideoData();
        for (VideoInfo videoInfo : mVideos) {
            String videoName = videoInfo.getName();
            String videoPath = videoInfo.getPath();
            VideoInfo localVideoData = new VideoInfo();
            localVideoData.setName(videoName);
            localVideoData.setPath(videoPath);
            videoData.getData().add(localVideoData);
        }
        videoData.setRetCode("0");
        callback.onResult(SdkConvertUtils.toJsonString(videoData));
    }

    /**
     * 查询视频
     *
     * @return 视频列表
     */
    private static List<VideoInfo> queryVideos() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only title and file path are read, with no filter, sorted by title.
        String[] projection = {MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA};
        // 查询的语句
        String selection = null;
        // 查询语句中的对应的参数
        String[] selectionArgs = null;
        // 排序顺序
        String sortOrder = MediaStore.Video.Media.TITLE;

        ContentResolver resolver = AppContext.getAppContext().getContentResolver();
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        List<VideoInfo> videoInfoList = new ArrayList<VideoInfo>();
        // A null cursor yields an empty list instead of an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    String data = cursor.getString(index);
                    int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
                    String videoName = cursor.getString(nameIndex);
                    // Paths ending in m4v, in any letter case, are left out. A row whose columns
                    // cannot be read throws into the catch and only that row is skipped.
                    if (!data.toLowerCase(Locale.ENGLISH).endsWith("m4v")) {
                        VideoInfo video = new VideoInfo();
                        video.setName(videoName);
                        video.setPath(data);
                        videoInfoList.add(video);
                    }
                } catch (Exception e) {
                    HviLogger.error("LocalVideoHelper", "Failed to get video name");
                }
            }
            cursor.close();
        }
        return videoInfoList;
    }

    /**
     * 创建缩略图
     *
     * @param filePath 视频路径
     * @param type 类型
     * @return 缩略图
     */
    private static Bitmap createThumbnail(String filePath, int type) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // Time -1 lets the retriever pick a representative frame. It is tried twice, and then
            // the frame at 2000000 microseconds, two seconds in, is used.
            bitmap = retriever.getFrameAtTime(-1);
            if (bitmap == null) {
                HviLogger.debug("LocalVideoHelper", "Bitmap is null,try again");
                bitmap = retriever.getFrameAtTime(-1);
                if (bitmap == null) {
                    HviLogger.debug("LocalVideoHelper", "Bitmap is null again ，Take the second second frame as a thumbnail");
                    bitmap = retriever.getFrameAtTime(2000000);
                }
            }
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
            HviLogger.error("LocalVideoHelper", "IllegalArgumentException： Assume this is a corrupt video file");
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            HviLogger.error("LocalVideoHelper", "RuntimeException： Assume this is a corrupt video file.");
        } finally {
            // Release runs in finally so the retriever is freed whether or not a frame was read;
            // failures there are only logged.
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                // Ignore failures while cleaning up.
                HviLogger.error("LocalVideoHelper", "RuntimeException： Ignore failures while cleaning up.");
            }
        }

        // Corrupt files and missing frames end here with null, which saveThumbnail turns into an
        // empty path.
        if (bitmap == null) {
            HviLogger.error("LocalVideoHelper", "Bitmap is null, can not continue，return null");
            return null;
        }

        if (type == TYPE_MICRO_KIND) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            // Scales the longer side down to 512 and keeps the aspect ratio; for example,
            // 1920x1080 gives scale 512/1920 and 512x288. Images whose longer side is at most 512
            // stay as they are.
            if (max > TARGET_SIZE) {
                float scale = TARGET_SIZE / (float) max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        }
        return bitmap;
    }

    /**
     * 获取缩略图的线程
     */
    private static class ThumbnailTask implements Runnable {
        /**
         * 视频路径
         */
        private String path;

        private VrSdkCallback callback;

        ThumbnailTask(String path, VrSdkCallback callback) {
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback == null) {
                HviLogger.info("LocalVideoHelper", "GetThumbThread, callback is null");
                return;
            }

            VideoData videoData = new VideoData();
            if (StringUtils.isEmpty(path)) {
                HviLogger.info("LocalVideoHelper", "GetThumbThread, path is null");
                videoData.setRetCode("-1");
                callback.onResult(SdkConvertUtils.toJsonString(videoData));
                return;
            }

            VideoInfo localVideoData = new VideoInfo();
            String videoName = getVideoName(path);
            boolean isSuccess = false;
            try {
                boolean isThumbNailExist = thumbnailExists(videoName);
                String thumbnailPath;
                // An existing non-empty thumbnail is reused by its path. Otherwise a frame is
                // grabbed, scaled to at most 512 and saved, and the returned path may be empty or
                // null.
                if (!isThumbNailExist) {
                    Bitmap bitmap = LocalVideoHelper.createThumbnail(path, TYPE_MICRO_KIND);
                    thumbnailPath = LocalVideoHelper.saveThumbnail(bitmap, videoName);
                } else {
                    thumbnailPath = LocalVideoHelper.getThumbnailPath(videoName);
                }
                localVideoData.setName(videoName);
                localVideoData.setPath(path);
                localVideoData.setThumbPath(thumbnailPath);
                // Success means only that no exception was thrown; it is set even when the saved
                // path came back empty or null.
                isSuccess = true;
            } catch (Exception e) {
                HviLogger.error("LocalVideoHelper", "Failed to get BitMap");
            } finally {
                // The finally block sets the code and adds the entry in every case, so a failed
                // run still returns one VideoInfo, possibly without name or path, under retCode
                // -1.
                videoData.setRetCode(isSuccess ? "0" : "-1");
                videoData.getData().add(localVideoData);
            }
            callback.onResult(SdkConvertUtils.toJsonString(videoData));
        }

    }

    /**
     * 获取本地视频的线程
     *
     */
    private static class VideoListTask implements Runnable {

        /**
         * 回调
         */
        private VrSdkCallback callback;

        /**
         * 线程构造器
         *
         * @param callback 回调
         */
        VideoListTask(VrSdkCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs the query on the pool thread and calls back from there.
            sendLocalVideos(callback);
        }

    }

}
