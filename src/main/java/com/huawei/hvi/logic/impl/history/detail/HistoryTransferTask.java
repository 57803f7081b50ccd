/*
 * Moves local history entries, identified by spVodId, onto vodIds by asking the cloud to translate
 * them. doTask loads the entries to move into historyList and sends one request covering all of
 * them. onSuccess then rewrites each entry found in the response and deletes each entry that is
 * not. Every outcome ends in finish, which reports a null result to the callback.
 */
package com.huawei.hvi.logic.impl.history.detail;

import android.text.TextUtils;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.impl.base.BehaviorCallback;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.request.api.cloudservice.request.TransVodIdReq;
import com.huawei.hvi.request.api.cloudservice.event.TransVodIdEvent;
import com.huawei.hvi.request.api.cloudservice.resp.TransVodIdResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据转移任务
 */
public class HistoryTransferTask extends BaseHistoryTask
        implements ResponseListener<TransVodIdEvent, TransVodIdResp> {
    private static final String TAG = "HISTORY_TAG_HistoryTransferTask";

    /**
     * Filled in doTask and read again in onSuccess to match each response entry back to its local
     * item by spVodId.
     */
    private List<AggregationPlayHistory> historyList;
    private BehaviorCallback callback;

    /**
     * 构造方法
     *
     * @param callback 回调
     */
    public HistoryTransferTask(BehaviorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doTask() {
        // 网络不可用
        if (!NetworkStartup.isNetworkAvailable()) {
            HviLogger.info(TAG, "doTask: no network. ");
            finish();
            return;
        }
        // 查询本地的视听记录
        historyList = AggregationPlayHistoryManager.getInstance().getTransferHistoryList();
        // 没有数据，不需要转移
        if (CollectionUtils.isEmpty(historyList)) {
            // With no network or nothing to move, the callback is still notified, so the caller is
            // never left waiting.
            HviLogger.info(TAG, "doTask\uff1alist is empty.do not need transfer.");
            finish();
            return;
        }
        HviLogger.info(TAG, "doTask:start historyTransfer. size = " + historyList.size());
        TransVodIdReq request = new TransVodIdReq(this);
        List<TransVodIdEvent.SPVodInfo> spVodInfolist = new ArrayList<>();
        // 构造请求
        for (AggregationPlayHistory item : historyList) {
            // Builds one request entry per local item, so duplicate spVodIds produce duplicate
            // entries.
            TransVodIdEvent.SPVodInfo vodInfo = new TransVodIdEvent.SPVodInfo();
            // Every entry is sent with the fixed spId value 2. spVolumeId is added only when
            // present, while spVodId is always added, even if empty.
            vodInfo.setSpId(2);
            if (!TextUtils.isEmpty(item.getSpVolumeId())) {
                vodInfo.setSpVolumeId(item.getSpVolumeId());
            }
            vodInfo.setSpVodId(item.getSpVodId());
            spVodInfolist.add(vodInfo);
        }
        TransVodIdEvent event = new TransVodIdEvent();
        event.setSpVodInfoList(spVodInfolist);
        request.requestWithMainThread(event, false);
    }

    @Override
    protected boolean isAsync() {
        return false;
    }

    @Override
    public void onFailure(TransVodIdEvent event, int errCode, String message) {
        HviLogger.info(TAG, "onError,errCode:" + errCode + ", errMsg:" + message);
        // On failure no local item is changed or deleted.
        finish();
    }

    @Override
    public void onSuccess(TransVodIdEvent event, TransVodIdResp resp) {
        HviLogger.info(TAG, "HistoryTransferListener:onComplete");
        for (AggregationPlayHistory item : historyList) {
            TransVodIdResp.AggregationVodInfo vodInfo = resp.getExtInfo(item.getSpVodId());
            // An item the response cannot translate is removed from AggregationPlayHistoryManager
            // only; HistoryCacheManager is not touched here.
            if (vodInfo == null) {
                HviLogger.info(TAG, "Get extInfo failed for SPVodId:" + item.getSpVodId());
                AggregationPlayHistoryManager.getInstance().deleteHistory(item);
            } else {
                HviLogger.info(TAG, "HistoryTransferListener:get extInfo success for SPVodId");
                // After translation, the item is written to both the database manager and the
                // cache. Its name is cleared so the SP title no longer shows.
                item.setVodId(vodInfo.getVodId());
                item.setVolumeId(vodInfo.getVolumeId());
                item.setVodName(null);    // 去掉SPVodName
                AggregationPlayHistoryManager.getInstance().insertOrUpdateHistory(item);
                HistoryCacheManager.getInstance().saveData(item);
            }
        }
        finish();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Callback is optional; with no callback, finishing only skips the log line.
     */
    private void finish() {
        if (callback != null) {
            HviLogger.info(TAG, "doTask\uff1afinish.");
            callback.onResult(null);
        }
    }
}
