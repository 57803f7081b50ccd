/*
 * Play-authorization response for on-demand video: play URLs, DRM license triggers and package
 * details on top of the shared response envelope. The arrays are stored and returned as they are,
 * with no copy and no null check.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.vsp.bean.GetLicenseTrigger;

/**
 * 点播播放鉴权回复
 *
 */
public class PlayVodResp extends BaseCloudServiceResp {
    private GetLicenseTrigger[] triggers;
    /**
     * Fully qualified, because the simple name Package would resolve to java.lang.Package.
     */
    private com.huawei.hvi.request.api.cloudservice.bean.user.Package[] packages;
    private String[] playURLs;

    /**
     * @return 播放地址
     */
    public String[] getPlayURLs() {
        // The same array object is returned, so changing its elements changes this response.
        return playURLs;
    }

    /**
     * @param playURLs 播放地址
     */
    public void setPlayURLs(String[] playURLs) {
        this.playURLs = playURLs;
    }

    /**
     * @return 鉴权信息Trigger支持DRM协议，在终端侧为非DRM点播时，Trigger数组自动忽略直接返回空。
     * 播放方式下，调用方需要判断who和licenseUrl是否存在。
     */
    public GetLicenseTrigger[] getTriggers() {
        return triggers;
    }

    /**
     * @param triggers 鉴权信息Trigger支持DRM协议，在终端侧为非DRM点播时，Trigger数组自动忽略直接返回空。
     * 播放方式下，调用方需要判断who和licenseUrl是否存在。
     */
    public void setTriggers(GetLicenseTrigger[] triggers) {
        this.triggers = triggers;
    }

    /**
     * 获取点播包信息
     *
     * @return 点播包信息
     */
    public com.huawei.hvi.request.api.cloudservice.bean.user.Package[] getPackages() {
        // Null when the body has no packages.
        return packages;
    }

    /**
     * 设置点播包信息
     *
     * @param packages 点播包信息
     */
    public void setPackages(com.huawei.hvi.request.api.cloudservice.bean.user.Package[] packages) {
        this.packages = packages;
    }
}
