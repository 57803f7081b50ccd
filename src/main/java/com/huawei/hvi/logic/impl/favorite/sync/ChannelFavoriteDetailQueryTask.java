/*
 * Fetches live-channel details for a batch of channel favorites and attaches them to those
 * favorites before the batch is handed back through the base class. The base execute checks the
 * batch size against getMaxSize and then calls queryDetail. queryDetail sends one request carrying
 * the id of every non-null favorite. The nested callback fills or clears each favorite's channel
 * and availability flag, then calls deliverResult, which syncs the cache, notifies the listener
 * and finishes the task. channelMap is filled only inside the success callback.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.favorite.listener.FavoriteDetailListener;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.LiveChannel;
import com.huawei.hvi.request.api.cloudservice.event.GetLiveChannelDetailEvent;
import com.huawei.hvi.request.api.cloudservice.request.LiveChannelDetailRequest;
import com.huawei.hvi.request.api.cloudservice.resp.GetLiveChannelDetailResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFavoriteDetailQueryTask extends FavoriteDetailQueryTask {
    private static final String TAG = "FAVORITE_TAG_ChannelFavorDetailQueryTask";

    /**
     * key是channelId，value是频道详情
     */
    private Map<String, LiveChannel> channelMap = new HashMap<>();

    ChannelFavoriteDetailQueryTask(FavoriteDetailListener listener, List<Favorite> favorites) {
        super(listener, favorites);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void queryDetail() {
        LiveChannelDetailRequest request = new LiveChannelDetailRequest(new ChannelDetailCallback());
        GetLiveChannelDetailEvent event = new GetLiveChannelDetailEvent();

        // Ids come from getVodId even for channels. Null entries are skipped here, so the request
        // can list fewer ids than favorites holds.
        List<String> channelids = new ArrayList<>();
        for (Favorite favorite : favorites) {
            if (null != favorite) {
                channelids.add(favorite.getVodId());
            }
        }
        event.setChannelid(channelids);
        request.requestLiveChannelDetail(event);

    }

    @Override
    protected int getMaxSize() {
        // The base execute calls queryDetail only for 1 to 40 favorites. A batch of 41 goes
        // straight to the listener's onFailure with status 1.
        return 40;
    }

    private class ChannelDetailCallback
            implements ResponseListener<GetLiveChannelDetailEvent, GetLiveChannelDetailResp> {

        @Override
        public void onFailure(GetLiveChannelDetailEvent event, int errCode, String errMsg) {
            HviLogger.warn(TAG, "onError, get channel detail failed, errCode: "
                    + errCode + ", errMsg: " + errMsg);
            // For 2002, only favorites whose id was in this request are touched, and hasFailed
            // stays false, so deliverResult reports success. Any other code marks every favorite
            // unavailable and records the code and message for the listener's onFailure.
            if (errCode == 2002) {
                // 错误码2002时保留收藏，详情置为可用并清空频道信息
                List<String> requestIds = event.getChannelid();
                for (Favorite favorite : favorites) {
                    if (requestIds.contains(favorite.getVodId())) {
                        favorite.setDetailAvailable(true);
                        favorite.setLiveChannel(null);
                    }
                }
            } else {
                hasFailed = true;
                ChannelFavoriteDetailQueryTask.this.errorCode = errCode;
                ChannelFavoriteDetailQueryTask.this.errorMessage = errMsg;

                for (Favorite favorite : favorites) {
                    favorite.setDetailAvailable(false);
                }
            }

            deliverResult();
        }

        @Override
        public void onSuccess(GetLiveChannelDetailEvent event, GetLiveChannelDetailResp resp) {
            List<LiveChannel> channelList = resp.getLiveChannel();
            if (null == channelList) {
                channelList = new ArrayList<>();
            }
            HviLogger.info(TAG, "onComplete, get vod detail success, vod list size is "
                    + channelList.size());

            // Entries without a channel id are dropped because the map is keyed by id. A later
            // entry with a repeated id overwrites the earlier one.
            for (LiveChannel liveChannel : channelList) {
                String videoId = liveChannel.getChannelId();
                if (videoId != null) {
                    channelMap.put(videoId, liveChannel);
                }
            }

            // Every favorite is marked available, even when the response held no channel for its
            // id. In that case channelMap.get yields null and the favorite's channel is cleared.
            for (Favorite favorite : favorites) {
                LiveChannel liveChannel = channelMap.get(favorite.getVodId());
                favorite.setLiveChannel(liveChannel);
                favorite.setDetailAvailable(true);
            }

            deliverResult();
        }
    }
}
