/*
 * Wraps each VodInfo of a VOD detail response in a Video so callers can handle the details as a
 * video list.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.model;

import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;

import java.util.ArrayList;
import java.util.List;

/**
 * VOD封装类的模型
 */
public class GetVodDetailResult extends BaseResult {
    private List<Video> videoList;

    /**
     * Always returns a result object; its video list stays null when the response is null or has
     * no VodInfo. Otherwise the list holds one Video per VodInfo in response order, with no
     * bookmark attached.
     */
    public static GetVodDetailResult convert(VodDetailResp result) {
        GetVodDetailResult vodDetail = new GetVodDetailResult();
        if (null != result && !CollectionUtils.isEmpty(result.getVodInfo())) {
            List<Video> videoList = new ArrayList<Video>(result.getVodInfo().size());
            for (VodInfo vodInfo : result.getVodInfo()) {
                Video video = new Video();
                video.setVodInfo(vodInfo);
                videoList.add(video);
            }
            vodDetail.setVideoList(videoList);
        }
        return vodDetail;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoInfoList) {
        this.videoList = videoInfoList;
    }

}
