/*
 * Uploads local history entries of one state to the cloud with an ADD_PLAYRECORD request. The
 * UPLOAD_GUEST_DATA toggle decides which state is picked. After a successful upload, each entry is
 * reset to state 0 and loginState 1 and written back through AggregationPlayHistoryManager. A
 * failure with error code 83886081 deletes the entries from both stores instead.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.ToggleState;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryToggleManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordManageReq;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;

import java.util.List;

/**
 * 提交正常数据任务
 */
public class SyncUploadHistoryTask extends BaseHistoryTask
        implements ResponseListener<PlayRecordManageEvent, BareCloudServiceResp> {
    private static final String TAG = "HISTORY_TAG_SyncUploadHistoryTask";

    /**
     * Set in doTask and read again by onSuccess and onFailure.
     */
    private List<AggregationPlayHistory> uploadList;

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void doTask() {
        int state;
        // 开关打开时取state为1的数据，否则取state为3的数据
        if (HistoryToggleManager.getInstance().getToggleState(ToggleState.ToggleKey.UPLOAD_GUEST_DATA, ToggleState.ToggleValue.OFF) == ToggleState.ToggleValue.ON) {
            state = 1;
        } else {
            state = 3;
        }
        // An empty result, or records that convert to nothing, ends the task before any request.
        uploadList = HistoryCacheManager.getInstance().getByState(state);
        if (CollectionUtils.isEmpty(uploadList)) {
            HviLogger.info(TAG, "doTask,uploadHistoryList is empty,no need upload.");
            return;
        }

        HviLogger.info(TAG, "doTask,uploadHistoryList size:" + uploadList.size());
        List<PlayRecord> records = HistoryUtils.toPlayRecords(uploadList);
        if (CollectionUtils.isEmpty(records)) {
            HviLogger.info(TAG, "doTask,records is empty.");
            return;
        }
        PlayRecordManageEvent dataEvent = new PlayRecordManageEvent(InterfaceEnum.ADD_PLAYRECORD);
        dataEvent.setRecords(records);
        dataEvent.setServiceToken(AppContext.getInstance().getServiceToken());
        PlayRecordManageReq dataRequest = new PlayRecordManageReq(this);
        dataRequest.request(dataEvent, false);
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    public void onFailure(PlayRecordManageEvent request, int errCode, String errMsg) {
        HviLogger.info(TAG, "onError,errCode:" + errCode + ", errMsg:" + errMsg);
        // Only this error code deletes the entries; other failures leave them in their current
        // state.
        if (83886081 == errCode) {
            HistoryCacheManager.getInstance().deleteDataList(uploadList);
            AggregationPlayHistoryManager.getInstance().deleteHistoryList(uploadList);
        }
    }

    @Override
    public void onSuccess(PlayRecordManageEvent event, BareCloudServiceResp dataResp) {
        // The new state and loginState are written only through insertHistory. HistoryCacheManager
        // is not updated here, and its copies are the same objects only if getByState returned
        // shared instances.
        HviLogger.info(TAG, "onComplete");
        // 提交成功后修改状态
        for (AggregationPlayHistory item : uploadList) {
            item.setState(0);
            item.setLoginState(1);
            AggregationPlayHistoryManager.getInstance().insertHistory(item);
        }
    }

}
