/*
 * Mutable holder of SDK start-up options: context, logging, image cache sizes and file name,
 * service hosts and channel identity. Fields keep their defaults until a setter runs, and setters
 * do no validation. Reference fields start null. VrSdkConfig reads only the channel type and type
 * id from it, and returns false for self-certificate support whatever supportSelfCert holds.
 */
package com.huawei.himovie.vrsdk.hvi.configs;

import android.content.Context;

public class InitParam {

    private Context context;

    /**
     * Starts at 0 until setLogLevel is called.
     */
    private int logLevel = 0;

    /**
     * Defaults to true.
     */
    private boolean supportSelfCert = true;

    private String fileName;

    /*
     * image
     */
    private int imageMemoryCacheSize = 2 * 1024 * 1024; // 2M

    /**
     * In bytes: 100 * 1024 * 1024 = 104,857,600. Being an int, it cannot exceed 2,147,483,647
     * bytes.
     */
    private int imageDiskCacheSize = 100 * 1024 * 1024;// 100M

    private String imageDiskCacheFileName;

    /*
    * host
    */
    private String urlVideoEPG;

    private String urlVideoContent;

    private String urlVideoPay;

    private String urlVideoSearch;

    private String urlVideoUser;

    /*
    * channel
    */
    private String channelType;

    private String channelTypeId;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getImageMemoryCacheSize() {
        return imageMemoryCacheSize;
    }

    public void setImageMemoryCacheSize(int imageMemoryCacheSize) {
        this.imageMemoryCacheSize = imageMemoryCacheSize;
    }

    public int getImageDiskCacheSize() {
        return imageDiskCacheSize;
    }

    public void setImageDiskCacheSize(int imageDiskCacheSize) {
        this.imageDiskCacheSize = imageDiskCacheSize;
    }

    public String getImageDiskCacheFileName() {
        return imageDiskCacheFileName;
    }

    public void setImageDiskCacheFileName(String imageDiskCacheFileName) {
        this.imageDiskCacheFileName = imageDiskCacheFileName;
    }

    public String getUrlVideoEPG() {
        return urlVideoEPG;
    }

    public void setUrlVideoEPG(String urlVideoEPG) {
        this.urlVideoEPG = urlVideoEPG;
    }

    public String getUrlVideoContent() {
        return urlVideoContent;
    }

    public void setUrlVideoContent(String urlVideoContent) {
        this.urlVideoContent = urlVideoContent;
    }

    public String getUrlVideoPay() {
        return urlVideoPay;
    }

    public void setUrlVideoPay(String urlVideoPay) {
        this.urlVideoPay = urlVideoPay;
    }

    public String getUrlVideoSearch() {
        return urlVideoSearch;
    }

    public void setUrlVideoSearch(String urlVideoSearch) {
        this.urlVideoSearch = urlVideoSearch;
    }

    public String getUrlVideoUser() {
        return urlVideoUser;
    }

    public void setUrlVideoUser(String urlVideoUser) {
        this.urlVideoUser = urlVideoUser;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelTypeId() {
        return channelTypeId;
    }

    public void setChannelTypeId(String channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public boolean isSupportSelfCert() {
        return supportSelfCert;
    }

    public void setSupportSelfCert(boolean supportSelfCert) {
        this.supportSelfCert = supportSelfCert;
    }
}
