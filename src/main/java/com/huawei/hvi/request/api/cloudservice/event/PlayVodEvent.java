/*
 * Collects the identifiers for a VOD play request bound to InterfaceEnum.PLAY_VOD: vodId, spId,
 * spVolumeId and mediaId carry the not-null marker and are set by the caller, while the service
 * token is taken from AppContext at construction.
 */
package com.huawei.hvi.request.api.cloudservice.event;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.notnull.NotNullAnnotation;

public class PlayVodEvent extends HttpEvent {

    @NotNullAnnotation
    private String vodId;

    @NotNullAnnotation
    private int spId;

    @NotNullAnnotation
    private String spVolumeId;

    @NotNullAnnotation
    private String mediaId;

    /**
     * Has no not-null marker, unlike the four id fields, though the constructor fills it.
     */
    private String serviceToken;

    /**
     * Not annotated, and false unless setInMainThread(true) is called.
     */
    private boolean isInMainThread;


    public PlayVodEvent(){
        super(InterfaceEnum.PLAY_VOD);
        // Captured once; call setServiceToken to replace it if the token in AppContext changes
        // after construction.
        this.serviceToken = AppContext.getInstance().getServiceToken();
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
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

    public boolean isInMainThread() {
        return isInMainThread;
    }

    public void setInMainThread(boolean inMainThread) {
        isInMainThread = inMainThread;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }
}
