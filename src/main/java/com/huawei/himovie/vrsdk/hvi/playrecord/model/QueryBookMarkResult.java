/*
 * Extends BaseResult with a list of Video entries, null until setVideoList is called.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.model;

import java.util.List;

/**
 * 书签查询结果: 视频及其书签
 */
public class QueryBookMarkResult extends BaseResult {
    private List<Video> videoList;

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }
}
