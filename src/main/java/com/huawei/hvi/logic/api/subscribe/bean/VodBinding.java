/*
 * Links a VOD title name to its VodInfo and to the end time of the single-title right. The class
 * declares setters only, so nothing in it reads the values back.
 */
package com.huawei.hvi.logic.api.subscribe.bean;

import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;

public class VodBinding {
    /** 片名 */
    private String vodName;

    private VodInfo vodInfo;

    /**
     * 单片权益的到期时间
     */
    private String endTime;

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodInfo(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
