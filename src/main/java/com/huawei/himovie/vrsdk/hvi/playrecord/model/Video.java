/*
 * Pairs a VOD's server details with an optional old bookmark; GetVodDetailResult.convert fills
 * only the VodInfo.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.model;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;

/**
 * 视频模型，包含VodInfo和书签
 */
public class Video extends CustomFieldHolder {

    private VodInfo vodInfo;

    /**
     * Stays null unless set explicitly.
     */
    private BookMark bookmark;

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public BookMark getBookmark() {
        return bookmark;
    }

    public void setBookmark(BookMark bookmark) {
        this.bookmark = bookmark;
    }
}
