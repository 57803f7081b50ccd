/*
 * Pulls the signed-in user's play history from the cloud and merges it into the local history
 * cache. doTask stops early if there is no signed-in account or no network. Otherwise it sends the
 * version value kept in HistoryToggleManager, and the response comes back through onSuccess or
 * onFailure. A changed cloud version is stored, and the returned records are converted by
 * toHistoryList and merged by saveHistoryList. Both response paths notify the callback and then
 * call onFinally, which starts SyncDeleteTask and SyncUploadHistoryTask to push local changes back
 * up.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.base.BehaviorInfo;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryToggleManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordListEvent;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordListRequest;
import com.huawei.hvi.request.api.cloudservice.resp.PlayRecordListResp;
import com.huawei.hvi.request.api.epg.bean.old.ContentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从云侧同步播放历史
 */
public class HistorySyncTask extends BaseHistoryTask
        implements ResponseListener<PlayRecordListEvent, PlayRecordListResp> {
    private static final String TAG = "HISTORY_TAG_HistorySyncTask";

    /**
     * May be null; every notification goes through sendMessage, which checks for that.
     */
    private BehaviorCallback callback;

    /**
     * 构造方法
     *
     * @param callback ui回调
     */
    public HistorySyncTask(BehaviorCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    public void doTask() {
        // These two early returns report completion with a null BehaviorInfo but skip onFinally,
        // so no delete or upload task is started when there is no account or no network.
        if (!HistoryUtils.isCbgLogin()) {
            HviLogger.info(TAG, "doTask: account not available.");
            // 通知回调结束
            sendMessage((BehaviorInfo) null);
            return;
        }
        // 网络不可用
        if (!NetworkStartup.isNetworkAvailable()) {
            HviLogger.info(TAG, "doTask: no network.");
            // 通知回调结束
            sendMessage((BehaviorInfo) null);
            return;
        }
        // 拉取云侧数据
        PlayRecordListRequest request = new PlayRecordListRequest(this);
        PlayRecordListEvent event = new PlayRecordListEvent();
        // 上次版本号
        event.setLastVersion(HistoryToggleManager.getInstance().getUserId());
        event.setRestrict(0);
        String serviceToken = AppContext.getInstance().getServiceToken();
        event.setServiceToken(serviceToken);
        request.requestPlayRecordList(event, false);
    }

    @Override
    public void onFailure(PlayRecordListEvent event, int errCode, String errMsg) {
        HviLogger.info(TAG, "onError, errCode: " + errCode + " , errMsg: " + errMsg);
        // 通知回调结束
        sendMessage(new BehaviorInfo(errCode, errMsg));
        onFinally();
    }

    @Override
    public void onSuccess(PlayRecordListEvent event, PlayRecordListResp resp) {
        HviLogger.info(TAG, "success to get history list.");
        String reqUserId = event.getLastVersion();
        String cloudVersion = resp.getLastVersion();
        // An empty cloud version is compared as "0", so a stored "0" also counts as unchanged.
        if (StringUtils.isEmpty(cloudVersion)) {
            HviLogger.info(TAG, "cloudVersion is empty.");
            cloudVersion = "0";
        }
        ArrayList<AggregationPlayHistory> cloudDataList;
        // 比较上报版本号和当前版本号
        if (StringUtils.equals(cloudVersion, reqUserId)) {
            HviLogger.info(TAG, "onComplete, last version not changed, no need to sync data.");
        } else {
            // 保存版本号
            HistoryToggleManager.getInstance().setUserId(cloudVersion);
            cloudDataList = toHistoryList(resp.getRecords());
            if (CollectionUtils.isEmpty(cloudDataList)) {
                HviLogger.info(TAG, "onComplete,playHistoryList from cloud size is 0, last version is " + cloudVersion);
            } else {
                StringBuilder builder = new StringBuilder();
                for (AggregationPlayHistory item : cloudDataList) {
                    if (null != item) {
                        builder.append(item.getVodId()).append(" ").append(item.getCategory()).append(" ");
                    }
                }
                HviLogger.info(TAG, "onComplete,playHistoryList from cloud size is " + cloudDataList.size() + ",vodIds + category: " + builder + ", last version is " + cloudVersion);
            }
            // This also runs when toHistoryList returned null for no records. The cloud map is
            // then empty, so every local entry with state 0 or 2 is deleted and nothing new is
            // saved.
            saveHistoryList(cloudDataList);
        }
        // 通知回调结束
        sendMessage((BehaviorInfo) null);
        onFinally();
    }

    /**
     * 保存数据原则
     * 1. 云侧没有的本地数据，state为0或2时删除
     * 2. 云侧也有的本地数据，vodInfo不为空且观看时间相同时，以本地数据为准，分类取云侧的值
     * 3. 其余云侧数据全部保存
     *
     * @param cloudDataList 云侧数据
     */
    private void saveHistoryList(ArrayList<AggregationPlayHistory> cloudDataList) {
        //本地缓存的数据
        List<AggregationPlayHistory> locateDirtyDataList = HistoryCacheManager.getInstance().getAllSorted();
        //将云侧数据转换成map，便于按照vodId查询
        Map<String, AggregationPlayHistory> vodIdDataMap = buildVodIdMap(cloudDataList);
        //云侧没有且state为0或2的本地数据，需要在本地删除
        ArrayList<AggregationPlayHistory> dirtyDataList2Delete = new ArrayList<>();
        // Each local entry is matched to a cloud entry by vodId. A local entry with a null vodId
        // never matches, because buildVodIdMap keeps no empty keys.
        if (CollectionUtils.isNotEmpty(locateDirtyDataList)) {
            String vodId;
            for (AggregationPlayHistory locateDirtyData : locateDirtyDataList) {
                //按vodId查找云侧数据
                vodId = vodIdOf(locateDirtyData);
                AggregationPlayHistory cloudData = vodIdDataMap.get(vodId);
                if (cloudData == null) {
                    //云侧没有该数据，state为0或2时删除
                    int state = locateDirtyData.getState();
                    if (state == 0 || 2 == state) {
                        dirtyDataList2Delete.add(locateDirtyData);
                    }
                } else {//云侧也有该数据
                    // The local object replaces the cloud one in the map, so it is what gets
                    // saved. Example: local A has vodInfo and watch date "100", cloud A has "100"
                    // and category 3, so local A is saved with category 3. Local C, missing in the
                    // cloud with state 0, is deleted. Local D, missing with state 1, is kept
                    // untouched.
                    if (StringUtils.isNotEmpty(locateDirtyData.getVodInfo()) && isSameWatchDate(locateDirtyData, cloudData)) {
                        //以本地数据为准，分类取云侧的值
                        locateDirtyData.setCategory(cloudData.getCategory());
                        vodIdDataMap.put(vodId, locateDirtyData);
                    }
                }
            }
        }
        //删除本该删除的脏数据
        HistoryCacheManager.getInstance().deleteDataList(dirtyDataList2Delete);
        //存储加工后的数据
        HistoryCacheManager.getInstance().saveDataList(new ArrayList<>(vodIdDataMap.values()));
    }

    /**
     * Both watch dates must be non-empty, and they are compared as exact strings, so "0100" and
     * "100" differ.
     */
    private boolean isSameWatchDate(AggregationPlayHistory source, AggregationPlayHistory target) {
        if (source == null || target == null) {
            return false;
        }
        String sourceWatchDate = source.getWatchDate();
        String targetWatchDate = target.getWatchDate();
        if (StringUtils.isEmpty(sourceWatchDate) || StringUtils.isEmpty(targetWatchDate)) {
            return false;
        }
        return sourceWatchDate.equals(targetWatchDate);
    }

    /**
     * Cloud entries with an empty vodId are dropped. If two entries share a vodId, the later one
     * in the list wins.
     */
    private Map<String, AggregationPlayHistory> buildVodIdMap(List<AggregationPlayHistory> cloudDataList) {
        Map<String, AggregationPlayHistory> map = new HashMap<>();
        if (!CollectionUtils.isEmpty(cloudDataList)) {
            String vodId;
            for (AggregationPlayHistory cloudData : cloudDataList) {
                vodId = vodIdOf(cloudData);
                if (!StringUtils.isEmpty(vodId)) {
                    //用vodId当key
                    //标记为不需要查询详情
                    cloudData.setQueryDetail("not_query_detail");
                    map.put(vodId, cloudData);
                }
            }
        }
        return map;
    }

    private String vodIdOf(AggregationPlayHistory history) {
        return history == null ? null : history.getVodId();
    }

    /**
     * Returns null, not an empty list, when there are no records; callers must accept null.
     */
    private ArrayList<AggregationPlayHistory> toHistoryList(List<PlayRecord> records) {
        ArrayList<AggregationPlayHistory> list = null;
        if (!CollectionUtils.isEmpty(records)) {
            list = new ArrayList<>();
            int spId;
            String type;
            AggregationPlayHistory history;
            for (PlayRecord record : records) {
                type = record.getType();
                // A missing or non-numeric spId becomes 0.
                spId = NumberUtils.parseIntOrDefault(record.getSpId(), 0);
                // Only the bookmark type differs between the two branches; every other field is
                // copied the same way.
                if (HistoryUtils.isMixType(type)) {
                    history = new AggregationPlayHistory();
                    history.setBookmarkType(ContentType.MIX.toString());
                } else {
                    history = new AggregationPlayHistory();
                    history.setBookmarkType(ContentType.VIDEO_VOD.toString());
                }
                history.setVodName(record.getContentName());
                history.setVodId(record.getVodId());
                history.setVolumeId(record.getVolumeId());
                history.setCategory(record.getCategory());
                history.setVersionCode(record.getVersionCode());
                history.setExtra(record.getExtra());
                history.setSpId(spId);
                history.setSpVodId(record.getSpVodId());
                history.setSpVolumeId(record.getSpVolumeId());
                // The record's createTime becomes the watch date string that isSameWatchDate later
                // compares.
                history.setWatchDate(String.valueOf(record.getCreateTime()));
                history.setProgressTime(record.getPlayTime());
                // Records from the cloud are marked with state 0 and loginState 1, the same values
                // SyncUploadHistoryTask sets after a successful upload.
                history.setState(0);
                history.setLoginState(1);
                list.add(history);
            }
        }
        return list;
    }

    @Override
    protected void onFinally() {
        // The delete task is started before the upload task. Both are separate tasks, and neither
        // reports to this task's callback.
        super.onFinally();
        // 同步删除的数据
        new SyncDeleteTask().execute();
        // 查询正常本地数据并提交
        new SyncUploadHistoryTask().execute();
    }

    /**
     * A null argument tells the UI the task ended without an error object.
     */
    private void sendMessage(BehaviorInfo obj) {
        if (callback != null) {
            callback.onResult(obj);
        }
    }
}
