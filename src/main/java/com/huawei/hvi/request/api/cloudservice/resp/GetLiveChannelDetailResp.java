/*
 * Holds channel details as a list under the singular name liveChannel; the list is null until set
 * and is stored by reference.
 */
package com.huawei.hvi.request.api.cloudservice.resp;

import com.huawei.hvi.request.api.cloudservice.bean.LiveChannel;

import java.util.List;

/**
 * 直播频道详情响应
 */
public class GetLiveChannelDetailResp extends BaseCloudServiceResp {
    /**
     * 频道
     */
    private List<LiveChannel> liveChannel;

    public List<LiveChannel> getLiveChannel() {
        return liveChannel;
    }

    public void setLiveChannel(List<LiveChannel> liveChannel) {
        this.liveChannel = liveChannel;
    }
}
