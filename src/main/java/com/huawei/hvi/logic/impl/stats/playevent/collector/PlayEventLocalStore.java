/*
 * Keeps play events that have not yet been uploaded in two tables: one holds the record of the
 * event now playing, the other holds records waiting for upload. Table results come back through
 * the two DbListener fields and are passed on to the listener; "queryAll" and "deleteAll" results
 * are handled in onFailedTabSuccess and onCurTabSuccess. At app start, current-table records are
 * moved into the waiting table and a flush is scheduled 30 seconds later. reportLocalStoreNow
 * removes expired rows and queries the rest, which are trimmed, checked and sent through
 * PlayEventReporter. Upload results come back to handleReportResult, which deletes sent rows and
 * reschedules.
 */
package com.huawei.hvi.logic.impl.stats.playevent.collector;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.db.DbListener;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.schedule.TaskScheduler;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.impl.stats.playevent.callback.PlayEventCallback;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventList;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventRsp;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data.PlayEvent;
import com.huawei.hvi.logic.impl.stats.playevent.utils.PlayEventUtils;
import com.huawei.hvi.logic.impl.stats.playevent.db.manager.PlayEventCurInfoTabManager;
import com.huawei.hvi.logic.impl.stats.playevent.db.manager.PlayEventFailedTabManager;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventCurInfoTab;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventFailedTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class PlayEventLocalStore {
    private static final String TAG = "Play_Event_Report PlayEventLocalStore ";

    /**
     * Handle of the pending delayed flush, or null when none is scheduled; only one is kept at a
     * time.
     */
    private ScheduledFuture delayFuture;

    /**
     * Id of the event last written to the current-play table; delCurPlayEvent resets it to "".
     */
    private String curKey;

    /**
     * Tail of an oversized query kept in memory while the failed table is cleared; non-null only
     * between the third branch of onFailedTabSuccess's query handling and the matching "deleteAll"
     * result.
     */
    private List<PlayEventFailedTab> overflowTabs;

    private TimerTask delayTask = null;

    /**
     * While false, prepareReportLocalStore schedules nothing.
     */
    private boolean foreground = true;

    // 本地上报失败缓存上报数据数据表
    private PlayEventFailedTabManager failedTabDao = new PlayEventFailedTabManager();
    // 当前播放事件数据表
    private PlayEventCurInfoTabManager curTabDao = new PlayEventCurInfoTabManager();
    // 上报回调
    private ResponseListener reportCallback = new ResponseListener() {
        @Override
        public void onFailure(HttpEvent event, int errorCode, String errorMessage) {
            onListFailed((PlayEventList) event, errorCode, errorMessage);
        }

        @Override
        public void onSuccess(HttpEvent event, HttpResponse data) {
            onListSucceeded((PlayEventList) event, (PlayEventRsp) data);
        }

        // A failed upload changes no tables here; the list is handed back to the listener.
        public void onListFailed(PlayEventList event, int errCode, String msg) {
            HviLogger.warn(TAG,
                    "reportCallBack onError local store report failed! errorCode: " + errCode);
            listener.onListSubmitted(event);
        }

        public void onListSucceeded(PlayEventList event, PlayEventRsp rsp) {
            HviLogger.info(TAG, "reportCallBack onComplete ");
            listener.onReportResult(event, rsp);
        }
    };
    /**
     * Shares reportCallback, so the listener receives the response to every upload.
     */
    private PlayEventReporter reporter = new PlayEventReporter(reportCallback);
    // 本地上报缓存数据表操作回调
    private DbListener failedTabCallback = new DbListener() {
        @Override
        public void onItemChanged(DbItem dbItem) {
            // Item changes on the failed table are reported to the listener as inserts.
            listener.onRecordInserted(dbItem);
        }

        @Override
        public void onNameChanged(String failType) {
            HviLogger.error(TAG, "failedTabCallback onDatabaseFailure: type = " + failType);
        }
    };
    /**
     * Item changes on the current-play table are reported to the listener as deletes.
     */
    private DbListener curTabCallback = new DbListener() {
        @Override
        public void onItemChanged(DbItem dbItem) {
            listener.onRecordDeleted(dbItem);
        }

        @Override
        public void onNameChanged(String erId) {
            HviLogger.error(TAG, "curTabCallback onDatabaseFailure: type = " + erId);
        }
    };
    private PlayEventCallback listener;

    /**
     * 构造函数
     *
     * @param listener 播放事件回调
     */
    PlayEventLocalStore(PlayEventCallback listener) {
        this.listener = listener;
        // Callbacks are attached before any table call, so no result is emitted without a
        // listener.
        failedTabDao.setCallback(failedTabCallback);
        curTabDao.setCallback(curTabCallback);
    }

    /**
     * 上报失败缓存表数据库操作成功
     *
     * @param dbItem db结果回调
     */
    void onFailedTabSuccess(DbItem dbItem) {
        if (dbItem == null) {
            return;
        }
        HviLogger.info(TAG, "failedTabCallback onDatabaseSuccess: type = " + dbItem.getName());
        // The failed table's query result starts the trim-and-report step.
        if ("queryAll".equals(dbItem.getName())) {
            // 本地上报缓存数据全部查询完成回调
            onFailedQuerySuccess(CollectionUtils.castList(dbItem.getValue(), PlayEventFailedTab.class));
        } else if ("deleteAll".equals(dbItem.getName()) && overflowTabs != null) {
            // Reached only when a "deleteAll" result arrives while an overflow tail is pending;
            // the kept tail is written back to the emptied table and reported.
            List<PlayEventFailedTab> tabs = new ArrayList<>();
            tabs.addAll(overflowTabs);
            // Cleared before re-inserting, so a later "deleteAll" result does not write the same
            // tail again.
            overflowTabs = null;
            updateFailedTab(tabs);
            reportLocalStore(tabs);
        }
    }

    /**
     * 当前播放信息表数据库操作成功
     *
     * @param dbItem db 结果回调
     */
    void onCurTabSuccess(DbItem dbItem) {
        if (dbItem == null) {
            return;
        }
        HviLogger.info(TAG, "curTabCallback onDatabaseSuccess: type = " + dbItem.getName());
        // Only the start-up query is handled; the "deleteAll" on this table is ignored, so it
        // never triggers the overflow path.
        if ("queryAll".equals(dbItem.getName())) {
            onCurQuerySuccess(CollectionUtils.castList(dbItem.getValue(), PlayEventCurInfoTab.class));
        }
    }

    /**
     * 处理上报失败
     *
     * @param failList 上报失败数据
     */
    void onReportError(PlayEventList failList) {
        if (failList == null) {
            HviLogger.info(TAG, "reportCallBackErr event is null ");
            return;
        }
        // Rows are rewritten with delay tag 3, and no flush is scheduled here.
        failList.refreshDelayTag(3);
        updateFailedTab(failList.getFreshLocalTab());
    }

    /**
     * 处理本地缓存数据上报结果
     *
     * @param event 回调任务
     * @param result 回调结果
     */
    void handleReportResult(PlayEventList event, PlayEventRsp result) {
        if (result == null || event == null) {
            HviLogger.info(TAG, "reportCallBackComplete input is null");
            return;
        }
        // On success, rows the server accepted are deleted, the rest are rewritten with delay tag
        // 2, and another flush is scheduled.
        if (result.isRet0()) {
            HviLogger.debug(TAG, "local store reportCallBack retCode is 0");
            delLocalStore(event.getDelList(result.getFailedResults()));
            event.refreshDelayTag(2);
            updateFailedTab(event.getFreshLocalTab());
            prepareReportLocalStore();
        } else if (result.shouldAbandon()) {
            HviLogger.info(TAG, "local store reportCallBack retCode is shouldAbandon");
            delLocalStore(event.getDelList(null));
        } else {
            // Any other result keeps the rows with delay tag 2 and waits for the next trigger.
            event.refreshDelayTag(2);
            updateFailedTab(event.getFreshLocalTab());
            HviLogger.info(TAG, "local store reportCallBack retCode is other try next");
        }
    }

    /**
     * 更新本地上报失败信息表
     *
     * @param failedTabs 数据表
     */
    private void updateFailedTab(List<PlayEventFailedTab> failedTabs) {
        // Empty or null input writes nothing.
        if (CollectionUtils.isNotEmpty(failedTabs)) {
            HviLogger.info(TAG, "updateFailedTab");
            failedTabDao.insertBatch(failedTabs, "insertOrUpdateInTx");
        } else {
            HviLogger.info(TAG, "updateFailedTab input tabs is empty");
        }
    }

    /**
     * 刷新当前播放信息表
     *
     * @param event 当前的播放实体
     */
    private void refreshCurPlayEvent(PlayEvent event) {
        HviLogger.debug(TAG, "refreshCurPlayEvent");
        if (event == null) {
            HviLogger.debug(TAG, "refreshCurPlayEvent input is null");
            return;
        }
        // curKey is updated even when buildCurInfoTab returns null and nothing is written.
        curKey = event.getPlayEventId();
        PlayEventCurInfoTab curInfo = event.buildCurInfoTab();
        if (curInfo != null) {
            HviLogger.debug(TAG, "refreshCurPlayEvent key " + curKey);
            curTabDao.insertOrUpdate(curInfo, "insertOrUpdate");
        }
    }

    /**
     * 删除当前播放信息表当前的数据
     */
    private void delCurPlayEvent() {
        HviLogger.info(TAG, "delCurPlayEvent key is " + curKey);
        if (StringUtils.isNotBlank(curKey)) {
            curTabDao.deleteByUuid(curKey, "deleteByKey");
        }
        // Reset even when the key was blank, so a repeated call deletes nothing.
        curKey = "";
    }

    /**
     * 保存上报失败缓存数据
     *
     * @param storeList 待保存的数据
     */
    void saveLocalStore(List<PlayEvent> storeList) {
        HviLogger.info(TAG, "saveLocalStore");
        if (storeList == null) {
            HviLogger.info(TAG, "saveLocalStore storeList is null!!");
            return;
        }
        List<PlayEventFailedTab> failedTabs = new ArrayList<>();
        for (PlayEvent erItem : storeList) {
            // Null events are skipped; an empty result leaves the table unchanged.
            if (erItem != null) {
                failedTabs.add(erItem.buildFailedTab());
            }
        }
        updateFailedTab(failedTabs);
    }

    /**
     * 本地上报失败的缓存删除记录
     *
     * @param delList 删除的列表
     */
    private void delLocalStore(List<String> delList) {
        HviLogger.info(TAG, "delLocalStore");
        if (delList == null) {
            HviLogger.info(TAG, "delLocalStore delList is null!!");
            return;
        }
        List<PlayEventFailedTab> delTabs = new ArrayList<PlayEventFailedTab>();
        for (String key : delList) {
            if (key != null) {
                // A row built from the key alone is enough for deleteBatch to find the record;
                // null keys are skipped.
                PlayEventFailedTab tmpItem = new PlayEventFailedTab(key);
                delTabs.add(tmpItem);
            }
        }
        failedTabDao.deleteBatch(delTabs, "deleteBatch");
    }

    /**
     * 程序启动时,检查是否存在需要上报的当前播放信息表记录
     */
    private void checkLocalEventOnStart() {
        HviLogger.debug(TAG, "appStart check and report local event");
        // The query result arrives later in onCurTabSuccess, while the flush is scheduled at once.
        curTabDao.queryAll("queryAll");
        prepareReportLocalStore();
    }

    /**
     * 删除超时的本地上报失败缓存
     */
    private void delTimeOutStore() {
        HviLogger.debug(TAG, "delTimeOutStore");
        long keepDays = PlayEventUtils.getKeepDays();
        // keepDays is a long, so the product does not overflow int; for example, 7 days gives
        // 604,800,000 ms, and rows stamped earlier than now minus that are deleted.
        long millis = keepDays * 24 * 60 * 60 * 1000;
        long time4Del = System.currentTimeMillis() - millis;
        failedTabDao.deleteByTimestamp(time4Del, "deleteTimeOut");
    }

    /**
     * 删除这一批上报行为
     *
     * @param delList 删除的列表
     */
    private void deleteReportedBatch(List<PlayEventFailedTab> delList) {
        HviLogger.debug(TAG, "tryReportLocalStore");
        failedTabDao.deleteBatch(delList, "deleteBatch");
    }

    /**
     * 延时上报本地缓存
     */
    private void prepareReportLocalStore() {
        HviLogger.info(TAG, "prepareReportLocalStore");
        // In the background nothing is scheduled; notifyBackToForeground calls this again.
        if (!foreground) {
            HviLogger.info(TAG, "prepareReportLocalStore not foreground cancel delay report!");
            return;
        }
        // Any earlier pending flush is cancelled first, so repeated calls push the flush back
        // instead of stacking tasks.
        cancelDelayReport();
        delayTask = new TimerTask() {
            @Override
            public void run() {
                listener.onFlushRequested();
            }
        };
        // After 30,000 ms (30 s) the listener is asked to flush.
        delayFuture = TaskScheduler.schedule(delayTask, 30000L, TimeUnit.MILLISECONDS);
    }

    /**
     * 当应用切后台的时,取消延时上报行为
     */
    void notifyEnterBackground() {
        HviLogger.info(TAG, "notifyEnterBackground");
        foreground = false;
        cancelDelayReport();
    }

    /**
     * 当应用切到前台,继续延时上报
     */
    public void notifyBackToForeground() {
        HviLogger.info(TAG, "notifyBackToForeground");
        foreground = true;
        prepareReportLocalStore();
    }

    /**
     * 移除延迟上报任务
     */
    private void cancelDelayReport() {
        HviLogger.info(TAG, "removeDelayHandler delay msg cancel");
        if (delayFuture != null) {
            // cancel(true) may interrupt a task that is already running.
            delayFuture.cancel(true);
            delayFuture = null;
        }
    }

    /**
     * 尝试上报本地缓存
     */
    void reportLocalStoreNow() {
        HviLogger.info(TAG, "tryReportLocalStore");
        // The timeout delete is issued before the query; the rows reach onFailedTabSuccess as
        // "queryAll".
        delTimeOutStore();
        queryStore4Report();
    }

    /**
     * 查询上报失败的数据
     */
    private void queryStore4Report() {
        HviLogger.info(TAG, "queryStore4Report");
        failedTabDao.queryAll("queryAll");
    }

    /**
     * 程序启动整理当前播放信息表记录数据到上报记录表
     *
     * @param tabs 数据表
     */
    private void onCurQuerySuccess(List<PlayEventCurInfoTab> tabs) {
        if (CollectionUtils.size(tabs) <= 0) {
            HviLogger.debug(TAG, "queryCurSuccess， no store info");
            return;
        }
        List<PlayEventFailedTab> failedTabs = new ArrayList<>();
        for (PlayEventCurInfoTab tab : tabs) {
            if (tab == null) {
                continue;
            }
            // A new failed row copies only the UUID, info and timestamp of the current-play
            // record.
            PlayEventFailedTab failedTab = new PlayEventFailedTab();
            failedTab.setPlayEventUUID(tab.getPlayEventUUID());
            failedTab.setInfo(tab.getInfo());
            failedTab.setTimeStamp(tab.getTimeStamp());
            failedTabs.add(failedTab);
        }
        HviLogger.info(TAG, "curInfoTabManager deleteAll");
        // The current table is emptied before the copies are inserted into the failed table.
        curTabDao.deleteAll("deleteAll");
        HviLogger.info(TAG, "cur tab insert failed tab");
        updateFailedTab(failedTabs);
    }

    /**
     * 程序启动整理后查询后的记录依次上报
     *
     * @param failedTabs 触发上报的列表
     */
    private void onFailedQuerySuccess(List<PlayEventFailedTab> failedTabs) {
        int beforeSize = CollectionUtils.size(failedTabs);
        if (beforeSize <= 0) {
            HviLogger.debug(TAG, "querySuccess， no store info");
            return;
        }

        List<PlayEventFailedTab> list = new ArrayList<>();
        list.addAll(failedTabs);

        int maxFailedCount = PlayEventUtils.getMaxFailedCount();
        // Example with maxFailedCount 100: 80 rows are reported directly; 150 rows give
        // overflowSize 50, so front rows are deleted and the rest reported; 250 rows take the last
        // branch.
        int overflowSize = beforeSize - maxFailedCount;
        if (beforeSize < maxFailedCount) {
            reportLocalStore(list);
        } else if (beforeSize < 2 * maxFailedCount) { // 超过上限，删除超出的前部记录，其余上报
            // The front rows, bounded by index overflowSize - 1 as CollectionUtils.subList takes
            // it, are deleted from the table.
            List<PlayEventFailedTab> subList = CollectionUtils.subList(list, 0, overflowSize - 1);
            deleteReportedBatch(subList);
            subList.clear();
            reportLocalStore(list);
        } else {
            // At twice the limit or more, the tail from index overflowSize is kept in memory and
            // the whole table is cleared; reporting resumes in onFailedTabSuccess when "deleteAll"
            // completes.
            overflowTabs = new ArrayList<>();
            overflowTabs.addAll(CollectionUtils.subList(list, overflowSize, list.size() - 1));
            failedTabDao.deleteAll("deleteAll");
        }
    }

    /**
     * 上报本地缓存上报记录数据给后台
     *
     * @param loadList 上报数据列表
     */
    private void reportLocalStore(List<PlayEventFailedTab> loadList) {
        HviLogger.info(TAG, "reportLocalStore");
        if (CollectionUtils.isEmpty(loadList)) {
            HviLogger.info(TAG, "reportLocalStore input is null");
            return;
        }
        List<PlayEventFailedTab> localTabs = new ArrayList<>();
        localTabs.addAll(loadList);
        // After reversing, the last queried row is sent first.
        Collections.reverse(localTabs);

        // Only sizes above 100 are cut, to the first 99; exactly 100 rows are all kept.
        if (100 < localTabs.size()) {
            HviLogger.info(TAG, "reportLocalStore load enough event");
            localTabs = localTabs.subList(0, 99);
        }
        // Invalid rows are filtered after the cap, so fewer than 99 may be sent; removal goes
        // through the subList view when it was cut.
        Iterator<PlayEventFailedTab> tabItor = localTabs.iterator();
        while (tabItor.hasNext()) {
            if (!isTabValid(tabItor.next())) {
                tabItor.remove();
                HviLogger.info(TAG, "reportLocalStore tab info illegal");
            }
        }
        if (CollectionUtils.isEmpty(localTabs)) {
            return;
        }
        HviLogger.info(TAG, "reportLocalStore loadNum is " + localTabs.size());
        reporter.reportPlayEvents(localTabs);
    }

    /**
     * 校验数据表是否合法
     *
     * @param tab 数据表
     * @return 是否合法
     */
    private boolean isTabValid(PlayEventFailedTab tab) {
        String playEventUUID = tab.getPlayEventUUID();
        String info = tab.getInfo();
        long recordTime = tab.getTimeStamp();
        long curTime = System.currentTimeMillis();
        // Valid means a non-blank UUID and info, and age less than keepDays; with 7 days, a row 8
        // days old fails.
        long limitTime = PlayEventUtils.getKeepDays() * 86400000L;
        if (StringUtils.isNotBlank(playEventUUID) && StringUtils.isNotBlank(info)
                && (curTime - recordTime) < limitTime) {
            return true;
        } else {
            HviLogger.info(TAG,
                    "checkReport tab key " + playEventUUID + " info " + info + " time " + tab.getTimeStamp());
            return false;
        }
    }

    /**
     * 更新当前播放事件，传入null时删除当前播放信息表记录
     *
     * @param curEvent 当前播放事件实体
     */
    void notifyModifyCurPlayEvent(PlayEvent curEvent) {
        HviLogger.info(TAG, "notifyModifyCurPlayEvent");
        // A null event clears the current-play record instead of writing it.
        if (curEvent == null) {
            delCurPlayEvent();
        } else {
            refreshCurPlayEvent(curEvent);
        }
    }

    /**
     * app启动的时候检查当前播放记录，触发上报逻辑
     */
    void notifyAppStart() {
        HviLogger.info(TAG, "notifyAppStart");
        checkLocalEventOnStart();
    }

    void notifyTryReportLocalStore() {
        HviLogger.info(TAG, "notifyTryReportLocalStore");
        prepareReportLocalStore();
    }
}
