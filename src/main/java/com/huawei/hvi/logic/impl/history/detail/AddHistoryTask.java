/*
 * Records one play-history entry locally and then, when possible, uploads it to the cloud
 * play-record service. doTask stamps and trims the entry, writes it to the cache table, publishes
 * an add_history event and stores it in the database. Only after that does it check network and
 * CBG login and send an ADD_PLAYRECORD request with this task as the listener. The response
 * callbacks rewrite the state of the same entry and store it again, so the database row follows
 * the upload outcome.
 */
package com.huawei.hvi.logic.impl.history.detail;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.network.NetworkStartup;
import com.huawei.hvi.logic.api.history.AggregationPlayHistory;
import com.huawei.hvi.logic.api.history.ToggleState;
import com.huawei.hvi.logic.impl.history.cache.AggregationPlayHistoryManager;
import com.huawei.hvi.logic.impl.history.cache.HistoryCacheManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryToggleManager;
import com.huawei.hvi.logic.impl.history.utils.HistoryUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.cloudservice.bean.PlayRecord;
import com.huawei.hvi.request.api.cloudservice.bean.VodInfo;
import com.huawei.hvi.request.api.cloudservice.event.PlayRecordManageEvent;
import com.huawei.hvi.request.api.cloudservice.request.PlayRecordManageReq;
import com.huawei.hvi.request.api.cloudservice.resp.BareCloudServiceResp;

import java.util.ArrayList;

/**
 * 添加播放历史任务
 */
public class AddHistoryTask extends BaseHistoryTask
        implements ResponseListener<PlayRecordManageEvent, BareCloudServiceResp> {

    /**
     * Entry shared by doTask and both response callbacks; the callbacks change the state on this
     * same object and insert it again.
     */
    private AggregationPlayHistory playHistory;

    public AddHistoryTask(AggregationPlayHistory history) {
        this.playHistory = history;
    }

    @Override
    protected String getTag() {
        return "HISTORY_TAG_AddHistoryTask";
    }

    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    public void doTask() {

        HviLogger.info(getTag(), "doTask");

        // A null entry or blank vodId ends the task before any cache, event or database write, so
        // no request is sent and neither callback runs.
        if (playHistory == null || StringUtils.isBlank(playHistory.getVodId())) {
            HviLogger.info(getTag(), "doTask:history is invalid,return.");
            return;
        }
        HviLogger.info(getTag(), "doTask，vodId:" + playHistory.getVodId());

        // 设置已查询详情标位
        playHistory.setQueryDetail("has_query_detail");

        // The login check is repeated at the upload step; when it fails here, the login state is
        // left as the entry brought it in.
        if (HistoryUtils.isCbgLogin()) {
            playHistory.setLoginState(1);
        }

        // When the stored vodInfo text parses to null, the entry's JSON is left unchanged.
        // Otherwise its volumes are cut down to those HistoryUtils relates to this entry's
        // volumeId, its column list is dropped, and it is serialised back into the entry.
        VodInfo vodInfo = JSON.parseObject(playHistory.getVodInfo(), VodInfo.class);
        if (vodInfo != null) {
            // 获取关联分集
            vodInfo.setVolume(HistoryUtils.getRelatedVolumes(vodInfo, playHistory.getVolumeId()));

            // 将栏目清空
            vodInfo.setColumnList(null);

            // 更新
            playHistory.setVodInfo(JSON.toJSONString(vodInfo));
        }

        // 同步缓存表
        HistoryCacheManager.getInstance().saveData(playHistory);

        // 通知UI刷新数据
        ArrayList<AggregationPlayHistory> list = new ArrayList<>();
        list.add(playHistory);
        // Listeners receive a one-element list under history_list_key, the same key
        // DeleteHistoryTask uses for its list.
        sendMessage(new EventMessage("add_history")
                .putSerializableExtra("history_list_key", list));

        // 缓存到数据库
        AggregationPlayHistoryManager.getInstance().insertHistory(playHistory);

        // 判断网络
        if (!NetworkStartup.isNetworkAvailable()) {
            // Without network or login the entry stays only in the cache and the database, with
            // whatever state it arrived with; nothing in this task tries the upload again.
            HviLogger.info(getTag(), "doTask,but no network,return.");
            return;
        }

        // 判断CBG账号可用性
        if (!HistoryUtils.isCbgLogin()) {
            HviLogger.info(getTag(), "doTask,but account not available,return.");
            return;
        }

        // 上报
        PlayRecord playRecord = HistoryUtils.toPlayRecord(playHistory);
        ArrayList<PlayRecord> records = new ArrayList<>();
        records.add(playRecord);
        PlayRecordManageEvent event = new PlayRecordManageEvent(InterfaceEnum.ADD_PLAYRECORD);
        event.setRecords(records);
        event.setServiceToken(AppContext.getInstance().getServiceToken());
        // The request reports back to this task, so onSuccess or onFailure carries on with the
        // same playHistory.
        new PlayRecordManageReq(this).request(event, false);
    }

    /**
     * State 3 is written only when the UPLOAD_GUEST_DATA toggle, read with OFF as the second
     * argument, equals OFF; otherwise the stored row is left as it was.
     */
    @Override
    public void onFailure(PlayRecordManageEvent reqEvent, int errCode, String errMsg) {
        HviLogger.info(getTag(), "onError:errCode:" + errCode + ",errMsg:" + errMsg);

        // 只有当开关关闭时，才改变历史的上传状态。
        if (HistoryToggleManager.getInstance().getToggleState(ToggleState.ToggleKey.UPLOAD_GUEST_DATA,
                ToggleState.ToggleValue.OFF) == ToggleState.ToggleValue.OFF) {
            // 修改上传状态
            playHistory.setState(3);
            AggregationPlayHistoryManager.getInstance().insertHistory(playHistory);
        }
    }

    /**
     * On success the entry is stored again with state 0, the same value DeleteHistoryTask picks
     * out for cloud deletion.
     */
    @Override
    public void onSuccess(PlayRecordManageEvent reqEvent, BareCloudServiceResp result) {
        HviLogger.info(getTag(), "add bookmark success");
        playHistory.setState(0);
        AggregationPlayHistoryManager.getInstance().insertHistory(playHistory);
    }

}
