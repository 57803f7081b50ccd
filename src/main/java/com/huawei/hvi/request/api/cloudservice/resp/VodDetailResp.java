/*
 * Although the field name is singular, vodInfo is a list of VodInfo, so one reply may carry
 * several details.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;

import java.util.List;

/**
 * 影片详情响应
 */
public class VodDetailResp extends BaseCloudServiceResp {
    /**
     * 影片详情
     */
    private List<VodInfo> vodInfo;

    public List<VodInfo> getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(List<VodInfo> vodInfo) {
        this.vodInfo = vodInfo;
    }
}
