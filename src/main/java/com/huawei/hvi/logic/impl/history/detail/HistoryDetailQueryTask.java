/*
 * Fills in detail for play-history records by querying VOD detail for them, then stores and
 * reports the resulting list. doTask splits records that have a non-blank vod id into a Sina group
 * (sp id 8) and all others, sends one detail request per non-empty group, and counts those
 * requests in requestCount. Each response runs under the shared lock. Success or failure, it turns
 * its group's records into result entries and decrements the count. An entry is rebuilt with name,
 * picture, volume and source data, marked offline when the server reports no detail, or kept with
 * a failed-query mark. When the count reaches zero, tryFinishRequest saves the results, reports an
 * error or success to the callback, may broadcast the list, and then clears the result and error
 * state.
 */
package com.huawei.hvi.logic.impl.history.detail;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.StatusText;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.HistoryCallback;
import com.huawei.hvi.logic.impl.base.BehaviorInfo;
import com.huawei.hvi.logic.impl.history.bean.HistoryDetailResponse;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeInfo;
import com.huawei.hvi.request.api.cloudservice.bean.VolumeSourceInfo;
import com.huawei.hvi.request.api.cloudservice.event.GetVodDetailEvent;
import com.huawei.hvi.request.api.cloudservice.request.GetVodDetailReq;
import com.huawei.hvi.request.api.cloudservice.resp.VodDetailResp;
import com.huawei.hvi.request.api.sina.convert.SinaRespResolver;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailQueryTask extends BaseHistoryTask implements ResponseListener<GetVodDetailEvent, VodDetailResp> {
    private static final String TAG = "HISTORY_TAG_HistoryDetailQueryTask";

    /**
     * Sp id that sends a record to the Sina group in diffHistoryList and picks the Sina branch in
     * startRequest.
     */
    private static final int SP_SINA = 8;

    /**
     * Keys into errors: transport failures from onFailure are stored under this key, and
     * getErrorResult reports this key first.
     */
    private static final int ERROR_TYPE_NET = 1;

    /**
     * Key for failures the server reports inside an otherwise successful response.
     */
    private static final int ERROR_TYPE_SERVER = 2;

    /**
     * Values of QueryResult.resultType, set by parseDetailResult and switched on in onSuccess.
     */
    private static final int RESULT_SUCCESS = 0;

    private static final int RESULT_NO_DETAIL = 1;

    private static final int RESULT_FAILED = 2;

    /**
     * Cloud result code for "no such content"; parseDetailResult maps it to RESULT_NO_DETAIL, just
     * as the Sina code -4 is mapped.
     */
    private static final int CLOUD_REQUEST_NO_CONTENT_ERROR = 2002;

    /**
     * Values of AggregationPlayHistory's query-detail mark; only records still at NOT_QUERY_DETAIL
     * are moved to QUERY_DETAIL_FAILED when their request fails.
     */
    private static final String HAS_QUERY_DETAIL = "has_query_detail";

    private static final String NOT_QUERY_DETAIL = "not_query_detail";

    private static final String QUERY_DETAIL_FAILED = "query_detail_failed";

    /**
     * Guards resultList, errors and requestCount while onSuccess and onFailure update them.
     */
    private final Object lock = new Object();

    private final List<AggregationPlayHistory> originalHistory;

    /**
     * Taken from the response's total size and passed back unchanged as the last argument of both
     * callback methods.
     */
    private final int queryType;

    private final Object source;

    /**
     * Taken from the response's off position; when it is 0, tryFinishRequest also broadcasts the
     * result list as an event.
     */
    private final int notifyMode;

    private final HistoryCallback callback;

    /**
     * At most one entry per error type, so a later failure of the same type replaces the earlier
     * one.
     */
    private SparseArray<BehaviorInfo> errors = new SparseArray<>(2);

    /**
     * Number of detail requests still waiting for a response; it is set in doTask before any
     * request starts, and each response lowers it by one.
     */
    private int requestCount = 0;

    /**
     * Collects one entry per record from both groups, in response order; it is emptied by
     * clearCache after each finish.
     */
    private List<AggregationPlayHistory> resultList = new ArrayList<>();

    private List<AggregationPlayHistory> otherHistory = new ArrayList<>();

    private List<AggregationPlayHistory> sinaHistory = new ArrayList<>();

    /**
     * Outcome of parsing one response; errCode and errMsg are set only when resultType is
     * RESULT_FAILED.
     */
    private static class QueryResult {
        int resultType;

        int errCode;

        String errMsg;
    }

    /**
     * A null response leaves no records and zero modes, so doTask finishes at once with an empty
     * result.
     */
    public HistoryDetailQueryTask(HistoryDetailResponse response, HistoryCallback callback) {
        if (response != null) {
            originalHistory = response.getHistoryList();
            queryType = response.getTotalSize();
            notifyMode = response.getOffPosition();
            source = response.getSpId();
        } else {
            HviLogger.info(TAG, "HistoryDetailQueryTask response is null.");
            originalHistory = null;
            queryType = 0;
            notifyMode = 0;
            source = null;
        }
        this.callback = callback;
    }

    /**
     * Returns the first volume whose video type is 0, or null when there is none; the caller
     * checks that the list is not empty first.
     */
    private static VolumeInfo findMainVolume(List<VolumeInfo> volumes) {
        for (VolumeInfo volume : volumes) {
            if (0 == volume.getVideoType()) {
                return volume;
            }
        }
        return null;
    }

    @Override
    protected String getTag() {
        return "HISTORY_TAG_HistoryDetailQueryTask";
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    /**
     * Both requestCount increments happen before either request starts, so a quick first response
     * cannot reach zero while the second request is still pending.
     */
    @Override
    public void doTask() {
        diffHistoryList();
        if (CollectionUtils.isNotEmpty(sinaHistory)) {
            requestCount++;
        }
        if (CollectionUtils.isNotEmpty(otherHistory)) {
            requestCount++;
        }

        // With nothing to query, the finish still runs, posted to the main thread, so callers get
        // a result even for an empty or fully invalid history list.
        if (requestCount == 0) {
            // 没有需要查询详情的记录,直接通知任务完成
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    tryFinishRequest();
                }
            });
        } else {
            startRequest(SP_SINA);
            // Any sp id other than SP_SINA selects otherHistory; startRequest skips a group whose
            // list is empty, so calling it for both groups is harmless.
            startRequest(2);
        }
    }

    /**
     * The request is created with this task as its listener, so onSuccess or onFailure later
     * receives the event built here.
     */
    private void startRequest(int spId) {
        HviLogger.info(TAG, "startRequest spId = " + spId);

        GetVodDetailReq req = new GetVodDetailReq(this);
        List<AggregationPlayHistory> currentHistory = (spId == SP_SINA) ? sinaHistory : otherHistory;
        if (CollectionUtils.isNotEmpty(currentHistory)) {
            HviLogger.info(TAG, "startRequest");
            GetVodDetailEvent event = new GetVodDetailEvent(spId);
            // Only the Sina event sets an entrance value of 1.
            if (spId == SP_SINA) {
                event.setEntrance(1);
            }
            // The vod id list and the sp id list run in parallel: index i of each comes from the
            // same history record.
            event.setVodIds(getVodIds(currentHistory));
            event.setSpIds(getSpIds(currentHistory));
            // Failures are passed through to onFailure, which must run so that requestCount still
            // drops.
            req.setPassThroughFailures(true);
            req.requestFromSource(event, spId);
        } else {
            HviLogger.info(TAG, "request list is empty.can not startRequest");
        }

    }

    private List<Integer> getSpIds(List<AggregationPlayHistory> currentHistory) {
        List<Integer> spIds = new ArrayList<>();
        for (AggregationPlayHistory item : currentHistory) {
            spIds.add(item.getSpId());
        }
        return spIds;
    }

    private List<String> getVodIds(List<AggregationPlayHistory> currentHistory) {
        List<String> vodIds = new ArrayList<>();
        for (AggregationPlayHistory item : currentHistory) {
            vodIds.add(item.getVodId());
        }
        return vodIds;
    }

    /**
     * Records that are null or have a blank vod id are left out of both groups, so they never
     * reach resultList; this is also why later loops over the groups need no null check.
     */
    private void diffHistoryList() {
        if (CollectionUtils.isEmpty(originalHistory)) {
            HviLogger.info(TAG, "diff HistoryList: originalPlayHistory is null.");
        } else {
            HviLogger.info(TAG, "start diff originalPlayHistory.originalPlayHistory.size = " + originalHistory.size());

            for (AggregationPlayHistory item : originalHistory) {
                if (item != null && StringUtils.isNotBlank(item.getVodId())) {
                    if (SP_SINA == item.getSpId()) {
                        sinaHistory.add(item);
                    } else {
                        otherHistory.add(item);
                    }
                } else {
                    HviLogger.info(TAG, "history item is Illegal.");
                }
            }

            HviLogger.info(TAG, "diff end: sinaPlayHistory.size = " + sinaHistory.size() + " , otherPlayHistory.size = " + otherHistory.size());
        }
    }

    /**
     * A transport failure keeps the whole group without detail and records a network error; the
     * group still counts as answered.
     */
    @Override
    public void onFailure(GetVodDetailEvent event, int errCode, String errMsg) {

        synchronized (lock) {
            HviLogger.info(TAG, "onError, errCode: " + errCode + " , errMsg:" + errMsg);
            // The group is chosen from the event's interface, not from its sp id, so this must
            // match the interface the request reported.
            List<AggregationPlayHistory> entityList = getHistoryListByEvent(event);
            addWithoutDetail(entityList);

            BehaviorInfo info = new BehaviorInfo(errCode, errMsg);
            errors.put(ERROR_TYPE_NET, info);
            requestCount--;

            tryFinishRequest();
        }
    }

    /**
     * A server "no content" answer is treated as a completed query: each record is marked offline
     * and has-query-detail rather than failed, and no error is recorded.
     */
    @Override
    public void onSuccess(GetVodDetailEvent event, VodDetailResp resp) {
        synchronized (lock) {
            HviLogger.info(TAG, "onComplete,success when get history list detail,source from: " + event.getInterfaceEnum());
            List<AggregationPlayHistory> entityList = getHistoryListByEvent(event);
            QueryResult result = parseDetailResult(event, resp);
            if (result.resultType == RESULT_SUCCESS) {
                List<VodInfo> vodInfoList = resp.getVodInfo();
                // The vod list is logged here only; an empty list still goes through
                // buildPlayHistory, which then marks every record offline.
                if (CollectionUtils.isEmpty(vodInfoList)) {
                    HviLogger.info(TAG, "onComplete,request success,resp vodInfoList size:" + 0);
                } else {
                    StringBuilder ids = new StringBuilder();
                    for (VodInfo vodInfo : vodInfoList) {
                        if (vodInfo != null) {
                            ids.append(vodInfo.getVodId()).append(" ");
                        }
                    }
                    HviLogger.info(TAG, "onComplete,request success,resp vodInfoList size:" + vodInfoList.size() + ",vodIds:" + ids);
                }
                //查询到了数据,查询成功
                for (AggregationPlayHistory entity : entityList) {
                    AggregationPlayHistory playHistory = buildPlayHistory(entity, vodInfoList);
                    resultList.add(playHistory);
                }
            } else if (result.resultType == RESULT_NO_DETAIL) {
                HviLogger.info(TAG, "onComplete: not success ResultCode: REQUEST_NO_CONTENT_ERROR ");
                for (AggregationPlayHistory entity : entityList) {
                    // 查询到服务器标识数据错误,设置为已下线,并且查询成功
                    entity.setIsDown(1);
                    entity.setQueryDetail(HAS_QUERY_DETAIL);
                    resultList.add(entity);
                }
            } else {
                HviLogger.warn(TAG, "onComplete, get vod detail failed, errCode: " + result.errCode +
                        ", errMsg: " + result.errMsg + ",server:" + event.getInterfaceEnum());

                BehaviorInfo info = new BehaviorInfo(result.errCode, result.errMsg);
                errors.put(ERROR_TYPE_SERVER, info);
                addWithoutDetail(entityList);
            }

            HviLogger.info(TAG, "handlerResponse:get detail list success");
            requestCount--;
            tryFinishRequest();
        }
    }

    /**
     * Null entries are skipped; records already marked with another query state keep that mark and
     * are still added.
     */
    private void addWithoutDetail(List<AggregationPlayHistory> entityList) {
        for (AggregationPlayHistory entity : entityList) {
            if (entity != null) {
                if (StringUtils.equals(NOT_QUERY_DETAIL, entity.getQueryDetail())) {
                    entity.setQueryDetail(QUERY_DETAIL_FAILED);
                }
                resultList.add(entity);
            }
        }
    }

    /**
     * Returns the live group list that the response answers; entries are added to resultList
     * without copying.
     */
    private List<AggregationPlayHistory> getHistoryListByEvent(GetVodDetailEvent event) {
        if (InterfaceEnum.CLOUD_GET_SINA_VOD_DETAIL.equals(event.getInterfaceEnum())) {
            return sinaHistory;
        } else {
            return otherHistory;
        }
    }

    /**
     * Sina and cloud responses use different code schemes: Sina maps 0 to success and -4 to no
     * detail, while cloud maps 0 to success and 2002 to no detail. Any other code is a failure
     * that carries that code.
     */
    private QueryResult parseDetailResult(GetVodDetailEvent event, VodDetailResp resp) {
        QueryResult result = new QueryResult();

        if (event.getInterfaceEnum() == InterfaceEnum.CLOUD_GET_SINA_VOD_DETAIL) {
            int retCode = SinaRespResolver.getResultCode(resp);
            if (retCode == 0) {
                result.resultType = RESULT_SUCCESS;
            } else if (-4 == retCode) {
                result.resultType = RESULT_NO_DETAIL;
            } else {
                result.resultType = RESULT_FAILED;
                result.errCode = retCode;
                result.errMsg = SinaRespResolver.getResultMessage(resp);
            }
        } else {
            int resultCode = resp.getResultCode();
            if (resultCode == 0) {
                result.resultType = RESULT_SUCCESS;
            } else if (CLOUD_REQUEST_NO_CONTENT_ERROR == resultCode) {
                result.resultType = RESULT_NO_DETAIL;
            } else {
                result.resultType = RESULT_FAILED;
                result.errCode = resultCode;
                // The message describes status -3 for every failing code except 900000, which is
                // described as itself; for example, code 500 gives the text for -3.
                result.errMsg = StatusText.describeStatus(900000 != resultCode ? -3 : resultCode);
            }
        }
        return result;
    }

    /**
     * Builds a new record from the old one's identity, progress and extra fields, then adds detail
     * from the matching vod. A vod missing from the response marks the record offline.
     */
    private AggregationPlayHistory buildPlayHistory(AggregationPlayHistory history, List<VodInfo> vodInfoList) {
        AggregationPlayHistory aggPlayHistory = new AggregationPlayHistory();
        aggPlayHistory.setVodId(history.getVodId());
        String historyVolumeId = history.getVolumeId();
        aggPlayHistory.setVolumeId(historyVolumeId);
        aggPlayHistory.setSpId(history.getSpId());
        aggPlayHistory.setSpVodId(history.getSpVodId());
        aggPlayHistory.setSpVolumeId(history.getSpVolumeId());
        aggPlayHistory.setBookmarkType(history.getBookmarkType());
        aggPlayHistory.setState(history.getState());
        aggPlayHistory.setLoginState(history.getLoginState());
        aggPlayHistory.setProgressTime(history.getProgressTime());
        aggPlayHistory.setWatchDate(history.getWatchDate());
        aggPlayHistory.setCategory(history.getCategory());
        aggPlayHistory.setVersionCode(history.getVersionCode());
        aggPlayHistory.setExtra(history.getExtra());

        VodInfo vodInfo = findVodById(history.getVodId(), vodInfoList);
        if (vodInfo == null) {
            //表示下架了
            aggPlayHistory.setIsDown(1);
            aggPlayHistory.setQueryDetail(HAS_QUERY_DETAIL);
        } else {
            //填充vod信息
            vodInfo.setColumnList(null); //去掉栏目
            aggPlayHistory.setVodName(vodInfo.getVodName());
            aggPlayHistory.setQueryDetail(HAS_QUERY_DETAIL);
            aggPlayHistory.setRatingId(vodInfo.getRatingId());
            aggPlayHistory.setPicture(JSON.toJSONString(vodInfo.getPicture()));
            aggPlayHistory.setSpVod(JSON.toJSONString(vodInfo.getSpVodId()));
            aggPlayHistory.setVodType(vodInfo.getVodType());
            aggPlayHistory.setTemplate(vodInfo.getTemplate());

            List<VolumeInfo> volumeInfoList = vodInfo.getVolume();
            if (CollectionUtils.isEmpty(volumeInfoList)) {
                //无剧集信息
                aggPlayHistory.setVodInfo(JSON.toJSONString(vodInfo));
            } else {
                String currentVolumeId = historyVolumeId;
                VolumeInfo currentVolumeInfo;
                // For vod type "0" the main volume replaces the stored volume id. For example, if
                // the history held A and the volumes are A (video type 1) and B (video type 0),
                // the new record gets B. Other types look up the stored volume id instead.
                if ("0".equals(vodInfo.getVodType())) {
                    //取主集,同时替换volume_id
                    currentVolumeInfo = findMainVolume(volumeInfoList);
                    if (currentVolumeInfo != null) {
                        currentVolumeId = currentVolumeInfo.getVolumeId();
                        aggPlayHistory.setVolumeId(currentVolumeId);
                    }
                } else {
                    //用本地历史数据里的volumeId去查
                    currentVolumeInfo = findVolumeById(historyVolumeId, volumeInfoList);
                }

                // The vod's volume list is narrowed to what HistoryUtils returns for the chosen
                // volume id before serializing, so the stored vod JSON keeps only those volumes.
                vodInfo.setVolume(HistoryUtils.getRelatedVolumes(vodInfo, currentVolumeId));
                aggPlayHistory.setVodInfo(JSON.toJSONString(vodInfo));

                // When no volume matches, the record keeps the vod data but gets no url, duration,
                // volume name or series number.
                if (currentVolumeInfo == null) {
                    HviLogger.info(TAG, "volumeInfo is null!");
                } else {
                    //剧集和主集都一样取sp相关信息
                    VolumeSourceInfo volumeSourceInfo = findVolumeSource(history.getSpId(), currentVolumeInfo.getVolumeSourceInfos());
                    if (volumeSourceInfo != null) {
                        aggPlayHistory.setUrl(volumeSourceInfo.getUrl());
                        aggPlayHistory.setDuration(volumeSourceInfo.getDuration());
                    }
                    if ("1".equals(vodInfo.getVodType())) {
                        //剧集才有volume_name
                        aggPlayHistory.setVolumeName(currentVolumeInfo.getVolumeName());
                    }
                    aggPlayHistory.setSeriesNum(currentVolumeInfo.getVolumeIndex());
                }
            }
        }

        return aggPlayHistory;
    }

    /**
     * Returns the first non-null source entry with the given sp id, or null for an empty list or
     * no match.
     */
    private VolumeSourceInfo findVolumeSource(int spId, List<VolumeSourceInfo> volumeSourceInfos) {
        if (CollectionUtils.isNotEmpty(volumeSourceInfos)) {
            for (VolumeSourceInfo volumeSourceInfo : volumeSourceInfos) {
                if (volumeSourceInfo != null && volumeSourceInfo.getSpId() == spId) {
                    return volumeSourceInfo;
                }
            }
        }
        return null;
    }

    /**
     * A blank id or an empty list gives null, so records without a volume id get no volume
     * details.
     */
    private VolumeInfo findVolumeById(String volumeId, List<VolumeInfo> volumeInfoList) {
        if (StringUtils.isBlank(volumeId) || CollectionUtils.isEmpty(volumeInfoList)) {
            return null;
        }

        for (VolumeInfo volume : volumeInfoList) {
            if (volume != null && volumeId.equals(volume.getVolumeId())) {
                return volume;
            }
        }
        return null;
    }

    /**
     * Compares against each vod's id and skips null vods and null ids; the first match wins.
     */
    private VodInfo findVodById(String vodId, List<VodInfo> vodInfoList) {
        if (!CollectionUtils.isEmpty(vodInfoList)) {
            for (VodInfo vod : vodInfoList) {
                if (vod != null && vod.getVodId() != null && vod.getVodId().equals(vodId)) {
                    return vod;
                }
            }
        }
        return null;
    }

    /**
     * Runs after each response and ends early until the last request has answered. The final pass
     * saves first, then reports, then broadcasts, then clears, so saving and broadcasting see the
     * full resultList.
     */
    private void tryFinishRequest() {
        if (requestCount > 0) {
            HviLogger.info(TAG, "tryFinishRequest, some request is running, mRequestCount is " + requestCount);
        } else {
            //存储数据到本地
            saveHistory();

            boolean isErrorOccur = errors.size() > 0;
            HviLogger.info(TAG, "tryFinishRequest,isErrorOccur:" + isErrorOccur);

            // Any recorded error sends the error callback instead of the success one, even though
            // resultList may also hold successfully built records from the other group.
            if (isErrorOccur) {
                dealWithError();
            } else {
                dealWithSuccess();
            }

            if (notifyMode == 0) {
                // The event carries a copy of resultList, because clearCache empties the original
                // right after it is sent.
                EventMessage msg = new EventMessage("history_has_query_detail").putSerializableExtra("history_list_key", new ArrayList<>(resultList));
                sendMessage(msg);
                HviLogger.info(TAG, "tryFinishRequest sendMessage.");
            }
            // The callbacks get resultList itself, which is emptied here once they return.
            clearCache();
        }
    }

    /**
     * Hands the results to the cache manager, then starts a separate task to write the cache to
     * the database.
     */
    private void saveHistory() {
        HistoryCacheManager.getInstance().saveDataList(resultList);
        new HistoryCache2DbTask().execute();
    }

    /**
     * If no network or server error is stored, getErrorResult returns null and no callback is
     * made.
     */
    private void dealWithError() {
        BehaviorInfo error = getErrorResult();
        if (error != null) {
            HviLogger.warn(TAG, "dealWithError queryDetail failed. callback = "+callback);
            if (callback != null) {
                callback.onHistoryResult(source, error.getCode(), error.getName(), resultList, queryType);
            }
        }
    }

    private void dealWithSuccess() {
        if (callback != null) {
            HviLogger.info(TAG, "dealWithSuccess,onResult");
            callback.onHistoryLoaded(source, resultList, queryType, false);
        }
    }

    /**
     * With both types stored, for example a network failure on the Sina group and a server error
     * on the other group, the network error is reported.
     */
    private BehaviorInfo getErrorResult() {
        // 优先报网络错误
        BehaviorInfo error = errors.get(ERROR_TYPE_NET);
        if (error == null) {
            error = errors.get(ERROR_TYPE_SERVER);
        }
        return error;
    }

    /**
     * Resets the per-run state. The Sina and other groups are not cleared, so running doTask again
     * would add the same records to those groups a second time.
     */
    private void clearCache() {
        resultList.clear();
        errors.clear();
    }
}
