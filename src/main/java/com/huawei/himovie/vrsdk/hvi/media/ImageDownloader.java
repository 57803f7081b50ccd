/*
 * Downloads an image to a file from the main thread. Each public call packs the url and an
 * optional size into an ImageResolutionInfo and posts it to a handler bound to the main looper.
 * handleMessage then passes it to VSImageUtils with an ImageFileCallback wrapping the caller's
 * callback. One instance serves one callback, and all of its downloads report to that callback.
 */
package com.huawei.himovie.vrsdk.hvi.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.himovie.vrsdk.hvi.callback.ImageFileCallback;
import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.image.VSImageUtils;
import com.huawei.himovie.vrsdk.hvi.model.ImageResolutionInfo;

public class ImageDownloader {
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 初始化Info,防止空指针
            ImageResolutionInfo info = new ImageResolutionInfo();
            if (msg.obj instanceof ImageResolutionInfo)
                info = (ImageResolutionInfo) msg.obj;
            String url = info.getUrl();
            int width = info.getWidth();
            int height = info.getHeight();
            // A zero width or height means no target size, so the image is fetched unscaled; for
            // example, downloadResizedImage with 800x0 downloads the original.
            if (width == 0 || height == 0) {
                VSImageUtils.onlyDownloadImageForFile(url, new ImageFileCallback(callback));
            } else {
                VSImageUtils.onlyDownloadImageForFile(url, width, height, new ImageFileCallback(callback));
            }
        }
    };

    /**
     * Read only when a message is handled, so the constructor has assigned it by then even though
     * the handler field is created first.
     */
    private VrSdkCallback callback;

    public ImageDownloader(VrSdkCallback callback) {
        this.callback = callback;
    }

    /**
     * 下载图片
     * 
     * @param url
     *            图片路径
     */
    public void downloadImage(String url) {
        Message msg = handler.obtainMessage();
        ImageResolutionInfo info = new ImageResolutionInfo();
        info.setUrl(url);
        msg.obj = info;
        handler.sendMessage(msg);
    }

    /**
     * 下载指定分辨率的图片
     * 
     * @param url
     *            下载图片路径
     * @param width
     *            下载图片宽度
     * @param height
     *            下载图片高度
     */
    public void downloadResizedImage(String url, int width, int height) {
        Message msg = handler.obtainMessage();
        msg.obj = new ImageResolutionInfo(url, width, height);
        handler.sendMessage(msg);
    }
}
