/*
 * Deletes a batch of play-history entries, splitting it into entries that are removed only locally
 * and entries that must also be removed from the cloud. Entries with state 0 move to cloudList,
 * are marked with state 2, and stay in the cache and the database until a DEL_PLAYRECORD request
 * succeeds. All other entries are deleted locally at once. Each return in doTask after the empty
 * check, and both callbacks, end in onFinally, which publishes delete_history with a copy of the
 * original batch.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordManageReq;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 删除播放历史任务
 */
public class DeleteHistoryTask extends BaseHistoryTask
        implements ResponseListener<PlayRecordManageEvent, BareCloudServiceResp> {

    /**
     * 要删除的播放历史
     */
    private List<AggregationPlayHistory> historyList;

    /**
     * 需要删除云端的数据
     */
    private List<AggregationPlayHistory> cloudList = new ArrayList<>();

    /**
     * 历史备份
     */
    private ArrayList<AggregationPlayHistory> backupList;

    /**
     * Keeps the caller's list itself; doTask removes the cloud entries from it, so the list must
     * allow removal and the caller sees it shrink.
     */
    public DeleteHistoryTask(List<AggregationPlayHistory> list) {
        this.historyList = list;
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    protected String getTag() {
        return "HISTORY_TAG_DeleteHistoryTask";
    }

    @Override
    public void doTask() {

        HviLogger.info(getTag(), "doTask");

        // An empty batch returns without calling onFinally, so no delete_history event is
        // published.
        if (CollectionUtils.isEmpty(historyList)) {
            HviLogger.info(getTag(), "doTask, the list to delete is empty,return. ");
            return;
        }

        // 数据备份
        backupList = new ArrayList<>(historyList);

        // 遍历要删除的历史列表，摘出云端数据。
        for (Iterator<AggregationPlayHistory> iterator = historyList.iterator(); iterator.hasNext(); ) {
            AggregationPlayHistory history = iterator.next();
            // Example: a batch of three with states 0, 0 and 3 leaves cloudList with two entries
            // now at state 2, historyList with the state-3 entry, and backupList still holding all
            // three.
            if (history.getState() == 0) {
                // 修改状态， 以待云端上报失败时，重新上报。
                history.setState(2);
                cloudList.add(history);
                iterator.remove();
            }
        }

        // 先将要删除云端的数据保存到缓存表和数据库
        HistoryCacheManager.getInstance().saveDataList(cloudList);
        // The cloud entries are written back with their new state 2 before the local deletes, so
        // they stay stored while the request is pending and also after it fails.
        AggregationPlayHistoryManager.getInstance().updateHistoryList(cloudList);

        // 删除缓存表，数据库等
        HistoryCacheManager.getInstance().deleteDataList(historyList);
        // Only the entries still in historyList, those not at state 0, are deleted here.
        AggregationPlayHistoryManager.getInstance().deleteHistoryList(historyList);

        // 经此步骤，云端数据仅剩需要在云端删除的。本地数据表仅剩除去云端之外的所有需要删除的内容

        HviLogger.info(getTag(), "doTask," + "mCloudList size:" + cloudList.size() + ",mHistoryList size:"
                + historyList.size() + ",mBackupList size:" + backupList.size());

        // 如果剩余数据为空，直接通知UI修改，结束任务
        if (CollectionUtils.isEmpty(cloudList)) {
            HviLogger.info(getTag(), "doTask,mCloudList is empty");
            onFinally();
            return;
        }

        // 判断网络
        if (!NetworkStartup.isNetworkAvailable()) {
            // Without network or login the state-2 entries stay in the cache and the database;
            // nothing in this task sends them later.
            HviLogger.info(getTag(), "doTask,no network.");
            onFinally();
            return;
        }

        // 判断CBG账号可用性
        if (!HistoryUtils.isCbgLogin()) {
            HviLogger.info(getTag(), "doTask,account not available.");
            onFinally();
            return;
        }

        // 删除云端
        PlayRecordManageEvent event = new PlayRecordManageEvent(InterfaceEnum.DEL_PLAYRECORD);
        event.setRecords(HistoryUtils.toPlayRecords(cloudList));
        event.setServiceToken(AppContext.getInstance().getServiceToken());
        // The response comes back to onSuccess or onFailure below, which both work from cloudList.
        new PlayRecordManageReq(this).request(event, false);
    }

    @Override
    public void onFailure(PlayRecordManageEvent reqEvent, int errCode, String errMsg) {
        // On failure the state-2 entries are left stored, yet the delete_history event still goes
        // out.
        HviLogger.info(getTag(), "onError, errCode:" + errCode + ",errMsg:" + errMsg);
        onFinally();
    }

    /**
     * Success also removes the cloud entries from the cache and the database, so by the time
     * onFinally runs the whole batch is gone locally.
     */
    @Override
    public void onSuccess(PlayRecordManageEvent reqEvent, BareCloudServiceResp result) {
        HviLogger.info(getTag(), "onComplete");
        // 删除缓存数据表和数据库中的云端数据
        HistoryCacheManager.getInstance().deleteDataList(cloudList);
        AggregationPlayHistoryManager.getInstance().deleteHistoryList(cloudList);
        onFinally();
    }

    /**
     * The published list is backupList, the batch as it was before splitting, so listeners get
     * every requested entry whichever branch ended the task; its cloud entries are the same
     * objects and now carry state 2.
     */
    @Override
    protected void onFinally() {
        super.onFinally();

        HviLogger.info(getTag(), "onFinally delete history finish.");
        sendMessage(new EventMessage("delete_history").
                putSerializableExtra("history_list_key", backupList));
    }
}
