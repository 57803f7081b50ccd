/*
 * Request event for download authorization, bound to InterfaceEnum.DOWNLOAD_AUTH, that identifies
 * one media item by VOD id, spId, spVolumeId and mediaId. All four fields are marked
 * NotNullAnnotation and the constructor sets none of them, so the caller supplies each through its
 * setter.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class DownloadAuthEvent extends HttpEvent {

    /** 点播ID */
    @NotNullAnnotation
    private String vodId;

    @NotNullAnnotation
    private int spId;

    /**
     * Kept as a String, unlike spId, which is an int.
     */
    @NotNullAnnotation
    private String spVolumeId;

    @NotNullAnnotation
    private String mediaId;

    public DownloadAuthEvent() {
        super(InterfaceEnum.DOWNLOAD_AUTH);
    }

    public String getVodId() {
        return vodId;
    }

    public int getSpId() {
        return spId;
    }

    public String getSpVolumeId() {
        return spVolumeId;
    }

    public void setSpVolumeId(String spVolumeId) {
        this.spVolumeId = spVolumeId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
