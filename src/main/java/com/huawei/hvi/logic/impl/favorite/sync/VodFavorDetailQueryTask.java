/*
 * Fetches VOD details for a set of favorites and writes them back onto those favorites. Favorites
 * are split into two groups by spId, and each non-empty group gets its own GetVodDetailReq; both
 * responses are handled by VodDetailCallback under one lock. A counter tracks outstanding
 * requests. When it reaches zero, trySyncData marks each favorite available or not, attaches its
 * VodInfo, stores it through FavoriteUtils, and calls deliverResult.
 */
package com.huawei.hvi.logic.impl.favorite.sync;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.impl.favorite.listener.FavoriteDetailListener;
import com.huawei.hvi.logic.impl.favorite.util.FavoriteUtils;
import com.huawei.hvi.request.api.cloudservice.bean.Favorite;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.api.sina.convert.SinaRespResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点播收藏详情查询类
 *
 */
public class VodFavorDetailQueryTask extends FavoriteDetailQueryTask {

    /**
     * 保存需要查询的VodID和对应的VodInfo信息
     */
    private Map<String, VodInfo> vodInfoMap = new HashMap<>();

    /**
     * 用于记录失败的vodID，用于在任务结束后查询对应的vod是否有失败的响应，有的话就将其对应的收藏标记为detail不可用.
     */
    private List<String> failedVodIds = new ArrayList<>();

    /**
     * 尚未处理完的请求数
     */
    private int pendingRequests = 0;

    /**
     * Serializes the two response handlers, which share pendingRequests, vodInfoMap, failedVodIds
     * and the error fields.
     */
    private final Object lock = new Object();

    /**
     * 请求异常记录
     */
    private boolean hasError;

    VodFavorDetailQueryTask(FavoriteDetailListener listener, List<Favorite> favorites) {
        super(listener, favorites);
    }

    @Override
    protected String getTag() {
        return "FAVORITE_TAG_VodFavorDetailQueryTask";
    }

    @Override
    protected int getMaxSize() {
        return 32;
    }

    @Override
    protected void queryDetail() {
        List<String> sinaVods = new ArrayList<>();
        List<String> vodList = new ArrayList<>();
        for (Favorite favorite : favorites) {
            String vodId = favorite.getVodId();
            // A favorite whose spId parses to 8 goes into the first group. A missing or
            // non-numeric spId parses as 0 and goes into the second group.
            if (8 == NumberUtils.parseIntOrDefault(favorite.getSpId(), 0)) {
                sinaVods.add(vodId);
            } else {
                vodList.add(vodId);
            }
        }

        GetVodDetailEvent sinaEvent = null;
        if (!CollectionUtils.isEmpty(sinaVods)) {
            HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask", "request sina vod and size is " + sinaVods.size());
            // The first group's event is built with 8 and entrance 1, and it is sent with source 8
            // below; the second group is sent with source 2.
            sinaEvent = new GetVodDetailEvent(8);
            sinaEvent.setEntrance(1);
            sinaEvent.setVodIds(sinaVods);
            // Both increments happen before either request is sent, so the first response to
            // arrive cannot see a count of zero while the other request is still outstanding.
            pendingRequests++;
        }

        GetVodDetailEvent favEvent = null;
        if (!CollectionUtils.isEmpty(vodList)) {
            HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask", "request self vod and size is " + vodList.size());
            favEvent = new GetVodDetailEvent();
            favEvent.setVodIds(vodList);
            pendingRequests++;
        }

        if (null != sinaEvent) {
            GetVodDetailReq vodDetailReq = new GetVodDetailReq(new VodDetailCallback());
            vodDetailReq.setPassThroughFailures(true);
            vodDetailReq.requestFromSource(sinaEvent, 8);
        }

        if (null != favEvent) {
            GetVodDetailReq vodDetailReq = new GetVodDetailReq(new VodDetailCallback());
            vodDetailReq.setPassThroughFailures(true);
            vodDetailReq.requestFromSource(favEvent, 2);
        }
    }

    private void trySyncData() {
        // Only the handler that brings the count down to zero goes on. With two requests, the
        // first response just logs here.
        if (pendingRequests != 0) {
            HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask",
                "tryStartSyncData, some request is running, the request count is " + pendingRequests);
            return;
        }

        // 所有的请求都处理完了，可以返回了
        HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask", "vod failed list :" + failedVodIds);

        // 将failedVodIds中的收藏标记为detail不可用
        for (Favorite favorite : favorites) {
            // A favorite whose id was in a failed request is marked unavailable and keeps its
            // existing brief info.
            if (failedVodIds.contains(favorite.getVodId())) {
                favorite.setDetailAvailable(false);
            } else {
                // 将返回给用户的收藏的详情信息更新
                favorite.setVodBriefInfo(vodInfoMap.get(favorite.getVodId()));
                // vodInfoMap.get returns null both for ids reported as non-existent and for ids
                // missing from the response; either way the favorite is marked available.
                favorite.setDetailAvailable(true);

                // 存储与之对应的信息到数据中
                FavoriteUtils.storeVodInfoJson(favorite);
            }
        }

        HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask", "all requests has handled, start sync data");
        // deliverResult comes from FavoriteDetailQueryTask. It runs once, after every favorite has
        // been updated.
        deliverResult();
    }

    private class VodDetailCallback implements ResponseListener {

        @Override
        public void onFailure(HttpEvent event, int errCode, String errMsg) {
            // The casts hold because every request here is built from a GetVodDetailEvent and
            // answered with a VodDetailResp.
            handleError((GetVodDetailEvent)event, errCode, errMsg);
        }

        @Override
        public void onSuccess(HttpEvent event, HttpResponse result) {
            handleResponse((GetVodDetailEvent)event, (VodDetailResp)result);
        }

        public void handleError(GetVodDetailEvent event, int errCode, String errMsg) {
            synchronized (lock) {
                // The count is decremented under the lock, before trySyncData reads it.
                pendingRequests--;
                HviLogger.warn("FAVORITE_TAG_VodFavorDetailQueryTask", "onError, get vod detail failed, errCode: " + errCode + ", errMsg: " + errMsg + ",server:" + event.getInterfaceEnum());

                // hasError records a transport error. Its code and message overwrite any
                // response-level error, and a later response-level error cannot replace them.
                hasError = true;
                hasFailed = true;
                errorCode = errCode;
                errorMessage = errMsg;
                // The failed ids come from the event, so every id in the failed request is marked
                // unavailable.
                List<String> vodIds = event.getVodIds();
                if (CollectionUtils.isNotEmpty(vodIds)) {
                    failedVodIds.addAll(vodIds);
                }

                trySyncData();
            }
        }

        public void handleResponse(GetVodDetailEvent event, VodDetailResp response) {
            synchronized (lock) {
                pendingRequests--;

                // parseResult maps either response style onto one of three states: success, not
                // exist, or failed.
                VodDetailResult result = parseResult(event, response);
                if (result.resultType == VodDetailResult.STATE_SUCCESS) {
                    List<VodInfo> vodInfos = response.getVodInfo();
                    // A null VodInfo list is treated as empty, so a success response with no data
                    // adds nothing to the map.
                    if (vodInfos == null) {
                        vodInfos = new ArrayList<>();
                    }

                    HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask", "onComplete, get vod detail success, vod list size is " + vodInfos.size());
                    for (VodInfo vodInfo : vodInfos) {
                        // Entries without an id are skipped, because they cannot be matched to a
                        // favorite.
                        if (vodInfo.getVodId() != null) {
                            vodInfoMap.put(vodInfo.getVodId(), vodInfo);
                        }
                    }
                } else if (result.resultType == VodDetailResult.STATE_NOT_EXSIT) {
                    // 点播资产不存在，对应的vodInfo置为空
                    List<String> vodIds = event.getVodIds();
                    if (CollectionUtils.isNotEmpty(vodIds)) {
                        HviLogger.info("FAVORITE_TAG_VodFavorDetailQueryTask", "vod not exist,and the size is " + vodIds.size());
                        // Each requested id is stored with a null value, so the favorite is still
                        // marked available but gets null brief info.
                        for (String vodId : vodIds) {
                            // vodInfo为null
                            vodInfoMap.put(vodId, null);
                        }
                    }
                } else {
                    HviLogger.warn("FAVORITE_TAG_VodFavorDetailQueryTask", "onError, get vod detail failed, errCode: " + result.errCode + ", errMsg: " + result.errMsg + ",server:" + event.getInterfaceEnum());

                    hasFailed = true;
                    // A response-level failure records its code only if no transport error has
                    // happened yet. For example, if a transport error came first and then a
                    // failure response, the transport error's code is kept.
                    if (!hasError) {
                        errorCode = result.errCode;
                        errorMessage = result.errMsg;
                    }

                    List<String> vodIds = event.getVodIds();
                    if (CollectionUtils.isNotEmpty(vodIds)) {
                        failedVodIds.addAll(vodIds);
                    }
                }

                // All three result branches, like handleError, end here, so every response counts
                // toward completion.
                trySyncData();
            }
        }

        /**
         * The result code comes from SinaRespResolver for the CLOUD_GET_SINA_VOD_DETAIL interface and
         * from the response itself otherwise.
         */
        private VodDetailResult parseResult(GetVodDetailEvent event, VodDetailResp response) {
            VodDetailResult result = new VodDetailResult();
            // The first group's interface reads its code through SinaRespResolver: 0 is success,
            // -4 is not exist, and anything else is a failure carrying that code and the
            // resolver's message.
            if (event.getInterfaceEnum() == InterfaceEnum.CLOUD_GET_SINA_VOD_DETAIL) {
                int sinaErrCode = SinaRespResolver.getResultCode(response);
                if (sinaErrCode == 0) {
                    result.resultType = VodDetailResult.STATE_SUCCESS;
                } else if (-4 == sinaErrCode) {
                    result.resultType = VodDetailResult.STATE_NOT_EXSIT;
                } else {
                    result.resultType = VodDetailResult.STATE_FAILED;
                    result.errCode = sinaErrCode;
                    result.errMsg = SinaRespResolver.getResultMessage(response);
                }
            } else {
                int errCode = response.getResultCode();
                if (errCode == 0) {
                    result.resultType = VodDetailResult.STATE_SUCCESS;
                } else if (2002 == errCode) {
                    result.resultType = VodDetailResult.STATE_NOT_EXSIT;
                } else {
                    result.resultType = VodDetailResult.STATE_FAILED;
                    result.errCode = errCode;
                    // For the second group, 0 is success and 2002 is not exist. A failure with
                    // 900000 keeps that code's own status text; any other code gets the status
                    // text for -3, while errCode keeps the real code.
                    if (900000 == errCode) {
                        result.errMsg = StatusText.describeStatus(errCode);
                    } else {
                        result.errMsg = StatusText.describeStatus(-3);
                    }
                }
            }
            return result;
        }

    }

    /**
     * A small holder for the parsed outcome. errCode and errMsg are set only for STATE_FAILED.
     */
    private static class VodDetailResult {
        static final int STATE_SUCCESS = 0;

        static final int STATE_NOT_EXSIT = 1;

        static final int STATE_FAILED = 2;

        int resultType;

        int errCode;

        String errMsg;
    }

}
