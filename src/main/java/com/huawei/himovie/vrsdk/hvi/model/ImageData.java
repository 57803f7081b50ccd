/*
 * Holds one image download outcome as a return code and the cached file's path.
 */
package com.huawei.himovie.vrsdk.hvi.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 图片下载结果: 返回码(0成功, -1失败)与缓存文件路径
 */
public class ImageData extends CustomFieldHolder {
    /**
     * Defaults to 0, the success value, so a failed result must set -1 explicitly.
     */
    private int retCode;
    private String path;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
