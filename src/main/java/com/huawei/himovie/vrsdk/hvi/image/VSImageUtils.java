/*
 * Downloads an image through Glide's download-only request, which stores the source file in the
 * disk cache and hands back that File instead of a decoded bitmap. Both public overloads wrap the
 * caller's callback in a FileTarget and pass it to download. The target then forwards Glide's
 * success or failure to that callback. Requests are made with the application context, so they are
 * not tied to any Activity's lifecycle.
 */
package com.huawei.himovie.vrsdk.hvi.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.AppContext;

import java.io.File;

/**
 * 只下载图片到磁盘缓存, 不解码显示; 结果在主线程回调
 */
public final class VSImageUtils {
    private static final String TAG = "VSImageUtils";

    private VSImageUtils() {
    }

    /**
     * 图片文件的下载结果
     */
    public interface LoadImageFileCallBack {
        /**
         * @param cache 磁盘缓存中的图片文件
         */
        void onSuccess(File cache);

        void onFailure();
    }

    /**
     * 下载原图, 须在主线程调用
     *
     * @param url 图片地址
     * @param callBack 结果回调
     */
    public static void onlyDownloadImageForFile(String url, LoadImageFileCallBack callBack) {
        // The one-argument SimpleTarget constructor asks for the original size, so the cached file
        // is the full image.
        download(url, new FileTarget(callBack));
    }

    /**
     * 按指定尺寸请求下载图片, 须在主线程调用
     *
     * @param url 图片地址
     * @param width 宽
     * @param height 高
     * @param callBack 结果回调
     */
    public static void onlyDownloadImageForFile(String url, int width, int height, LoadImageFileCallBack callBack) {
        download(url, new FileTarget(width, height, callBack));
    }

    private static void download(String url, FileTarget target) {
        Glide.with(AppContext.getAppContext()).load(url).downloadOnly(target);
    }

    private static class FileTarget extends SimpleTarget<File> {
        private final LoadImageFileCallBack callBack;

        FileTarget(LoadImageFileCallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * Width and height go to Glide as the requested target size, so the downloaded file is
         * produced for that size rather than the original.
         */
        FileTarget(int width, int height, LoadImageFileCallBack callBack) {
            super(width, height);
            this.callBack = callBack;
        }

        @Override
        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
            callBack.onSuccess(resource);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // Concatenating a null exception yields "null" instead of throwing, so onFailure is
            // still reached.
            HviLogger.warn(TAG, "download image failed: " + e);
            callBack.onFailure();
        }
    }
}
