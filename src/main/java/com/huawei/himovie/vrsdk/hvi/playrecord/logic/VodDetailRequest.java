/*
 * Wraps one GetVodDetailReq built around the given listener and sends video detail requests
 * through it. requestVodDetail splits a comma-separated id string into the event's id list with
 * PlayUtils.splitToList; an empty string is logged and nothing is sent.
 */
package com.huawei.himovie.vrsdk.hvi.playrecord.logic;

import android.text.TextUtils;

import com.huawei.himovie.vrsdk.hvi.utils.PlayUtils;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;

/**
 * VodDetailReqLogic
 */
public class VodDetailRequest {
    private static final String TAG_VOD_DETAIL = "VodDetailReqLogic";

    /**
     * 获取剧集详情请求
     */
    private GetVodDetailReq request;

    /**
     * 构造函数
     *
     * @param listener ResponseListener
     */
    public VodDetailRequest(ResponseListener listener) {
        // The listener receives the responses to every request sent through this object.
        request = new GetVodDetailReq(listener);
    }

    /**
     * 获取剧集详情请求
     *
     * @param vodIds 多个以","分割的vodId列表
     */
    public void requestVodDetail(String vodIds) {
        if (TextUtils.isEmpty(vodIds)) {
            HviLogger.warn(TAG_VOD_DETAIL, "vodId is empty!");
            return;
        }

        GetVodDetailEvent getVodDetailEvent = new GetVodDetailEvent();
        getVodDetailEvent.setVodIds(PlayUtils.splitToList(vodIds));
        request.request(getVodDetailEvent);
    }
}
