/*
 * Reports an image file load to a VrSdkCallback as JSON ImageData: the cached file's path with
 * retCode 0 on success, or a null path with retCode -1 on failure.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.image.VSImageUtils;
import com.huawei.himovie.vrsdk.hvi.model.ImageData;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;

import java.io.File;

public class ImageFileCallback implements VSImageUtils.LoadImageFileCallBack {
    private VrSdkCallback callback;

    public ImageFileCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(File cache) {
        ImageData response = new ImageData();
        // getPath returns the path as the File was built, not necessarily an absolute one.
        response.setPath(cache.getPath());
        response.setRetCode(0);
        callback.onResult(SdkConvertUtils.toJsonString(response));
    }

    @Override
    public void onFailure() {
        ImageData response = new ImageData();
        response.setPath(null);
        response.setRetCode(-1);
        callback.onResult(SdkConvertUtils.toJsonString(response));
    }

}
