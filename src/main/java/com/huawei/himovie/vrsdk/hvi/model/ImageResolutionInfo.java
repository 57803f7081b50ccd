/*
 * Describes one image request as a URL plus a target width and height, set either through the
 * three-argument constructor or through the setters.
 */
package com.huawei.himovie.vrsdk.hvi.model;

/**
 * 要下载的图片地址与目标尺寸, 宽高为0表示原图
 */
public class ImageResolutionInfo {
    private String url;
    private int width;
    private int height;

    /**
     * Leaves url null and both sizes 0, which under the class contract means the original image.
     */
    public ImageResolutionInfo() {
    }

    public ImageResolutionInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
