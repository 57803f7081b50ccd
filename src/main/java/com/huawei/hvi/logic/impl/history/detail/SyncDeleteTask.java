/*
 * Sends local entries marked as deleted to the cloud and then removes them locally. doTask reads
 * the list from HistoryCacheManager, converts it to PlayRecord objects and sends a DEL_PLAYRECORD
 * request. A successful response, or a failure with error code 83886081, removes the same entries
 * from both the cache and AggregationPlayHistoryManager. No callback is reported.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordManageReq;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;

import java.util.List;

/**
 * 脏数据上报任务
 */
public class SyncDeleteTask extends BaseHistoryTask
        implements ResponseListener<PlayRecordManageEvent, BareCloudServiceResp> {
    private static final String TAG = "HISTORY_TAG_SyncDeleteTask";

    /**
     * Kept between doTask and the response methods so the same entries can be removed locally; the
     * response methods assume doTask set it.
     */
    private List<AggregationPlayHistory> deleteList;

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void doTask() {
        HviLogger.info(TAG, "doTask");
        // An empty list or an empty conversion ends the task without a request, so neither
        // response method runs.
        deleteList = HistoryCacheManager.getInstance().getDeletedList();
        // 如果没有删除的数据，不执行删除操作
        if (CollectionUtils.isEmpty(deleteList)) {
            HviLogger.info(TAG, "doTask:mDeleteList to delete is empty,return.");
            return;
        }

        HviLogger.info(TAG, "syncDelete_size:" + deleteList.size());

        List<PlayRecord> playRecords = HistoryUtils.toPlayRecords(deleteList);
        if (CollectionUtils.isEmpty(playRecords)) {
            HviLogger.info(TAG, "doTask:playRecords is empty,return.");
            return;
        }

        PlayRecordManageEvent event = new PlayRecordManageEvent(InterfaceEnum.DEL_PLAYRECORD);
        event.setRecords(playRecords);
        event.setServiceToken(AppContext.getInstance().getServiceToken());
        PlayRecordManageReq request = new PlayRecordManageReq(this);
        request.request(event, false);
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    public void onFailure(PlayRecordManageEvent event, int errCode, String errMsg) {
        HviLogger.info(TAG, "onError,errCode:" + errCode + ", errMsg:" + errMsg);
        // Only this error code also drops the entries locally; any other failure leaves both
        // stores unchanged.
        if (83886081 == errCode) {
            HistoryCacheManager.getInstance().deleteDataList(deleteList);
            AggregationPlayHistoryManager.getInstance().deleteHistoryList(deleteList);
        }
    }

    @Override
    public void onSuccess(PlayRecordManageEvent event, BareCloudServiceResp resp) {
        // Entries are deleted from the cache first and then from the history manager, using the
        // list captured in doTask.
        HviLogger.info(TAG, "onComplete");
        // sync success, delete local data.
        HistoryCacheManager.getInstance().deleteDataList(deleteList);
        AggregationPlayHistoryManager.getInstance().deleteHistoryList(deleteList);
    }

}
