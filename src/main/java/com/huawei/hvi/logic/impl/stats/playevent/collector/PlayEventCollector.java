/*
 * Turns playback notifications into play-event records, reports them, and keeps a local snapshot
 * of the session in progress. setParams fills a shared key map. onPrepare reports a PREPARE event
 * at once. onStart builds a START event but holds it back. Once onStart has run, a daemon timer
 * asks the callback for a count every second. Each onCountSync adds one second while playing,
 * saves a provisional END snapshot to the local store at every report interval, and reports the
 * held START once enough seconds have passed. PAUSE, PLAY and END are reported only after START
 * has gone out, and report results flow back through the callback into the local store.
 */
package com.huawei.hvi.logic.impl.stats.playevent.collector;

import com.huawei.hvi.ability.component.db.DbItem;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.util.CastUtils;
import com.huawei.hvi.ability.util.CommonUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.logic.api.stats.playevent.constant.ActionScene;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.api.stats.playevent.constant.PlayEventAction;
import com.huawei.hvi.logic.impl.stats.playevent.callback.PlayEventCallback;
import com.huawei.hvi.logic.impl.stats.playevent.callback.PlayEventHandler;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventList;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventRsp;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data.PlayEvent;
import com.huawei.hvi.logic.impl.stats.playevent.utils.PlayEventUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 事件信息采集执行类
 *
 */
public class PlayEventCollector implements PlayEventHandler {
    /**
     * Receives the timer's count requests and the forwarded report results; it is the same
     * callback that is handed to the local store.
     */
    PlayEventCallback listener;

    /**
     * True between start/play and pause/end; only while true does onCountSync add seconds to
     * duration.
     */
    private boolean playing = false;

    /**
     * Whole seconds of playback counted by onCountSync; it is copied into the DURATION of every
     * event built.
     */
    private int duration = 0;

    /**
     * Duration at the last periodic save, so a paused session whose duration no longer changes is
     * not saved again on every tick.
     */
    private int savedDuration = 0;

    /**
     * Counter for SUB_PLAY_EVENT_ID; resetState sets it back to zero.
     */
    private int subEventSeq = 0;

    /**
     * Wall-clock millis of the last PAUSE or PLAY checked by isLegalEvent; 0 makes the first one
     * of each kind pass the frequency check.
     */
    private long lastPauseTime = 0L;

    private long lastPlayTime = 0L;

    /**
     * START event held back until the played duration reaches the cache limit; onEnd drops it
     * unreported if that never happened.
     */
    private PlayEvent startEvent;

    private Timer timer = null;

    private PlayEventLocalStore storage;

    private PlayEventReporter reporter;

    /**
     * Event fields shared by every event built; it is null until setParams and again after onEnd,
     * which makes isEventInfoValid fail.
     */
    private Map<MappingKey, StatsValue> eventInfoMap;

    /**
     * Set false only when onEnterBackground sees the app is really in the background, so
     * onBackToForeground restarts the timer at most once per background phase.
     */
    private boolean inForeground = true;

    /**
     * Gates PAUSE, PLAY and END reporting; set when the held START event is finally reported.
     */
    private boolean startReported = false;

    // 0 means no pending scene, otherwise ActionScene ordinal + 1
    private int pendingScene = 0;

    /**
     * Passed to the reporter; it forwards each HTTP outcome to the callback rather than handling
     * it here.
     */
    private ResponseListener reportCallback = new ResponseListener() {
        @Override
        public void onFailure(HttpEvent listener, int errorCode, String errorMsg) {
            // The casts assume every request this listener sees is a PlayEventList and every
            // response a PlayEventRsp; any other type throws ClassCastException.
            onListFail(((PlayEventList) listener), errorCode, errorMsg);
        }

        @Override
        public void onSuccess(HttpEvent listener, HttpResponse response) {
            onListSuccess(((PlayEventList) listener), ((PlayEventRsp) response));
        }

        public void onListFail(PlayEventList list, int errorCode, String errorMsg) {
            HviLogger.warn("Play_Event_Report PlayEventCollector ", "reportCallBack onError report failed! errorCode: " + errorCode);
            listener.onListFailed(list, errorCode, errorMsg);
        }

        public void onListSuccess(PlayEventList list, PlayEventRsp response) {
            listener.onListSucceeded(list, response);
        }
    };

    /**
     * 构造器
     *
     * @param callback 回调
     */
    public PlayEventCollector(PlayEventCallback callback) {
        listener = callback;
        storage = new PlayEventLocalStore(callback);
        // The reportCallback field initializer has already run before the constructor body, so the
        // reporter receives a non-null listener.
        reporter = new PlayEventReporter(reportCallback);
    }

    /**
     * Clears only the counters and the start flag; eventInfoMap, startEvent, playing, pendingScene
     * and the timer are left as they are.
     */
    private void resetState() {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "resetDuration");
        lastPauseTime = 0L;
        lastPlayTime = 0L;
        duration = 0;
        savedDuration = 0;
        subEventSeq = 0;
        startReported = false;
    }

    /**
     * 检测事件信息的有效性
     *
     * @return true 有效
     */
    public boolean isEventInfoValid() {
        // Valid means the map exists and PLAY_EVENT_ID is non-blank; every event builder checks
        // this before touching the map.
        HviLogger.debug("Play_Event_Report PlayEventCollector ", "checkEventInfo");
        boolean bState = false;

        if (null == eventInfoMap) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "checkEventInfo eventInfoMap is null");
            return bState;
        }
        if (StringUtils.isBlank(getEventValue(MappingKey.PLAY_EVENT_ID))) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "checkEventInfo PLAY_EVENT_ID illegal");
            return bState;
        }

        return true;
    }

    private String nextSubEventId() {
        // Post-increment: the first id after a reset is "0", the next "1", and so on.
        return String.valueOf(subEventSeq++);
    }

    /**
     * Needs eventInfoMap to be non-null; a null entry or a blank string value both come back as
     * "".
     */
    private String getEventValue(MappingKey key) {
        String value;
        if (null == eventInfoMap.get(key)) {
            value = "";
        } else {
            value = CastUtils.castToString(eventInfoMap.get(key).getValue());
            if (StringUtils.isBlank(value)) {
                value = "";
            }
        }
        return value;
    }

    /**
     * Stopping first means repeated starts never leave two timers ticking; true makes it a daemon
     * thread that will not keep the JVM alive.
     */
    private void startCollectTimer() {
        stopCollectTimer();
        timer = new Timer(true);

        try {
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    listener.onCountRequested();
                }
            }, 1000, 1000);
        } catch (IllegalStateException e) {
            // scheduleAtFixedRate throws IllegalStateException if the timer has already been
            // cancelled; here it is only logged and no ticks occur.
            HviLogger.error("Play_Event_Report PlayEventCollector ", "startCollectTimer.scheduleAtFixedRate" + e);
        }
    }

    private void stopCollectTimer() {
        if (null != timer) {
            // The field is then nulled, so a second stop, or a stop with no timer, does nothing.
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 参数设置
     *
     * @param data 数据
     */
    @Override
    public void setParams(Map<MappingKey, StatsValue> data) {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifySetParam");
        if (null == data) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifySetParam input is null");
            return;
        }

        // The map is created lazily and kept across calls; entries are merged and a later value
        // replaces an earlier one for the same key.
        if (null == eventInfoMap) {
            eventInfoMap = new EnumMap<>(MappingKey.class);
        }

        for (Map.Entry<MappingKey, StatsValue> entry : data.entrySet()) {
            eventInfoMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 预播
     *
     * @param time 时间戳
     */
    @Override
    public void onPrepare(long time) {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyPrepare time :" + time);
        // Resetting here gives the PREPARE event sub id "0" and zero duration, even if a previous
        // session never reached onEnd.
        resetState();
        if (!isEventInfoValid()) {
            return;
        }

        // Times are formatted as a 14-digit local-time string, the same format used by every
        // event.
        String timeStr = TimeUtils.formatTimeLocal(time, "yyyyMMddHHmmss");
        PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.PLAY_START_TIME, timeStr);
        PlayEventUtils.addCommonData(eventInfoMap);

        PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.NET_TYPE, PlayEventUtils.getNetType());
        PlayEvent curEvent = new PlayEvent(eventInfoMap);
        curEvent.putInfo(MappingKey.SUB_PLAY_EVENT_ID, nextSubEventId());
        curEvent.putInfo(MappingKey.ACTION, PlayEventAction.PREPARE.ordinal());
        curEvent.putInfo(MappingKey.ACTION_TIME, timeStr);
        curEvent.putInfo(MappingKey.PLAY_START_TIME, timeStr);
        curEvent.putInfo(MappingKey.DURATION, duration);
        curEvent.putInfo(MappingKey.PLAY_MODE, 1);
        curEvent.putInfo(MappingKey.VOD_DURATION, 0);
        // PREPARE is sent at once, unlike START, which waits in startEvent.
        reportEvent(curEvent);
    }

    /**
     * 开始bufer
     *
     * @param time 时间戳
     * @param value 值
     */
    @Override
    public void onStart(long time, Map<MappingKey, StatsValue> value) {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyStart time :" + time);
        // playing is set before the validity check, so with an invalid map the flag still changes
        // but no event or timer is created.
        playing = true;
        if (!isEventInfoValid()) {
            return;
        }
        String timeStr = TimeUtils.formatTimeLocal(time, "yyyyMMddHHmmss");
        PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.PLAY_START_TIME, timeStr);
        PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.NET_TYPE, PlayEventUtils.getNetType());
        if (null != value) {
            eventInfoMap.putAll(value);
        }
        // The constructor is given the map as it stands at this point, after the optional extra
        // values have been merged in.
        startEvent = new PlayEvent(eventInfoMap);
        startEvent.putInfo(MappingKey.SUB_PLAY_EVENT_ID, nextSubEventId());
        startEvent.putInfo(MappingKey.ACTION, PlayEventAction.START.ordinal());
        startEvent.putInfo(MappingKey.ACTION_TIME, timeStr);
        startEvent.putInfo(MappingKey.DURATION, duration);
        HviLogger.info("Play_Event_Report PlayEventCollector ", "Event Start waiting for sent");
        // Ticks begin only here, so no seconds are counted between prepare and start.
        startCollectTimer();
    }

    /**
     * 暂停
     *
     * @param time 时间戳
     */
    @Override
    public void onPause(long time) {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyPause time : " + time);
        playing = false;
        // isLegalEvent runs first and records the pause time even if the map later proves invalid.
        if (!isLegalEvent(PlayEventAction.PAUSE) || !isEventInfoValid()) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "ignore syncNotifyPause");
            // A pending scene is discarded on pause whether or not the pause is reported.
            pendingScene = 0;
            return;
        }

        PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.NET_TYPE, PlayEventUtils.getNetType());
        PlayEvent curEvent = new PlayEvent(eventInfoMap);
        curEvent.putInfo(MappingKey.SUB_PLAY_EVENT_ID, nextSubEventId());
        curEvent.putInfo(MappingKey.ACTION, PlayEventAction.PAUSE.ordinal());
        String timeStr = TimeUtils.formatTimeLocal(time, "yyyyMMddHHmmss");
        curEvent.putInfo(MappingKey.ACTION_TIME, timeStr);
        curEvent.putInfo(MappingKey.DURATION, duration);

        pendingScene = 0;

        // The local snapshot is refreshed with the paused duration before the PAUSE event is sent.
        saveCurEvent();
        reportEvent(curEvent);
    }

    /**
     * 重新播放
     *
     * @param time 时间戳
     */
    @Override
    public void onPlay(long time) {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyPlay time :" + time);
        playing = true;
        if (!isLegalEvent(PlayEventAction.PLAY) || !isEventInfoValid()) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "ignore syncNotifyPlay");
            pendingScene = 0;
            return;
        }

        PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.NET_TYPE, PlayEventUtils.getNetType());
        PlayEvent curEvent = new PlayEvent(eventInfoMap);
        curEvent.putInfo(MappingKey.SUB_PLAY_EVENT_ID, nextSubEventId());
        curEvent.putInfo(MappingKey.ACTION, PlayEventAction.PLAY.ordinal());
        String timeStr = TimeUtils.formatTimeLocal(time, "yyyyMMddHHmmss");
        curEvent.putInfo(MappingKey.ACTION_TIME, timeStr);
        curEvent.putInfo(MappingKey.DURATION, duration);
        // The scene queued by onActionScene is attached to the next reported PLAY only, then
        // cleared.
        if (pendingScene != 0) {
            curEvent.putInfo(MappingKey.ACTION_SCENE, pendingScene);
            pendingScene = 0;
        }
        reportEvent(curEvent);
    }

    /**
     * 停止播放
     *
     * @param time 时间戳
     */
    @Override
    public void onEnd(long time) {
        HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyEnd time :" + time);
        playing = false;
        // END is skipped when START was never reported, for example when playback ended before the
        // cache limit.
        if (startReported && isEventInfoValid()) {
            PlayEventUtils.putInfoInMap(eventInfoMap, MappingKey.NET_TYPE, PlayEventUtils.getNetType());
            PlayEvent curEvent = new PlayEvent(eventInfoMap);
            curEvent.putInfo(MappingKey.SUB_PLAY_EVENT_ID, nextSubEventId());
            curEvent.putInfo(MappingKey.ACTION, PlayEventAction.END.ordinal());
            String timeStr = TimeUtils.formatTimeLocal(time, "yyyyMMddHHmmss");
            curEvent.putInfo(MappingKey.ACTION_TIME, timeStr);
            curEvent.putInfo(MappingKey.PLAY_END_TIME, timeStr);
            curEvent.putInfo(MappingKey.DURATION, duration);
            reportEvent(curEvent);
        }

        // Passing null clears the stored in-progress snapshot now that the session is over.
        storage.notifyModifyCurPlayEvent((PlayEvent) null);

        // With the map null, later calls fail validation until setParams and onPrepare run again.
        eventInfoMap = null;
        startEvent = null;
        resetState();

        stopCollectTimer();
    }

    /**
     * 进入后台
     */
    @Override
    public void onEnterBackground() {
        // Only acts when the app is really in the background; stopping the timer also stops
        // duration counting until the app returns.
        if (!CommonUtils.isAppInForeground()) {
            inForeground = false;
            HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyEnterBackground");
            stopCollectTimer();
            storage.notifyEnterBackground();
        }
    }

    /**
     * 前台状态
     */
    @Override
    public void onBackToForeground() {
        if (!inForeground) {
            inForeground = true;
            HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifyBackToForeground");
            // The timer restarts whether or not playback is active; ticks while not playing leave
            // duration unchanged.
            startCollectTimer();
            storage.notifyBackToForeground();
        }
    }

    /**
     * 播放事件中处理心跳相关操作
     */
    @Override
    public void onCountSync() {
        if (playing) {
            ++duration;
        }
        // With a report interval of 10, a save happens when duration becomes 10, 20 and so on;
        // savedDuration blocks repeats while paused on the same value and the initial 0 == 0 case.
        if ((0 == (duration % PlayEventUtils.getReportIntervalSec())) && (savedDuration != duration)) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifySecond time for saving curEvent in local db !");
            savedDuration = duration;
            saveCurEvent();
        }
        // getCacheLimit is in milliseconds here: with 5000, the held START is reported on the tick
        // where duration reaches 5.
        if ((null != startEvent) && (PlayEventUtils.getCacheLimit() <= (duration * 1000))) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "syncNotifySecond time for reporting startEvent");
            reportEvent(startEvent);
            startReported = true;
            startEvent = null;
        }
    }

    /**
     * 播放事件进行中处理标签更新
     *
     * @param actionScene 标签
     */
    @Override
    public void onActionScene(ActionScene actionScene) {
        if ((null == eventInfoMap) || (null == actionScene)) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "handleActionScene, eventInfoMap or input is null ");
            return;
        }
        // The first scene wins; later scenes are ignored until onPlay or onPause clears the slot,
        // and the +1 keeps ordinal 0 apart from "none".
        if (pendingScene == 0) {
            pendingScene = actionScene.ordinal() + 1;
        }
    }

    /**
     * Rejects a PAUSE or PLAY that comes within the cache limit of the previous one of the same
     * kind, and any action made before START was reported.
     */
    private boolean isLegalEvent(PlayEventAction curAction) {
        boolean bState = true;
        long curTime = System.currentTimeMillis();
        // Any action other than PAUSE or PLAY keeps interval equal to the limit, so only the
        // startReported check applies to it.
        long interval = PlayEventUtils.getCacheLimit();
        if (PlayEventAction.PAUSE == curAction) {
            interval = curTime - lastPauseTime;
            // The timestamp is updated even when the event is rejected, so a burst of taps keeps
            // pushing the window forward.
            lastPauseTime = curTime;
        } else if (PlayEventAction.PLAY == curAction) {
            interval = curTime - lastPlayTime;
            lastPlayTime = curTime;
        }
        HviLogger.debug("Play_Event_Report PlayEventCollector ", "isLegalEvent interval " + interval + " threshold " + PlayEventUtils.getCacheLimit() + " type " + curAction);
        if (PlayEventUtils.getCacheLimit() > interval) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "isLegalEvent ignore frequent event!!!");
            bState = false;
        } else if (!startReported) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "isLegalEvent ignore Event when not playing not enough");
            bState = false;
        }
        return bState;
    }

    private void saveCurEvent() {
        HviLogger.debug("Play_Event_Report PlayEventCollector ", "updateCurEvent");
        if (!isEventInfoValid()) {
            return;
        }
        PlayEvent curEvent = new PlayEvent(eventInfoMap);
        // A fixed sub id marks the stored provisional END, so each save replaces the same record
        // rather than using a sequence number.
        curEvent.putInfo(MappingKey.SUB_PLAY_EVENT_ID, "999999999");
        curEvent.putInfo(MappingKey.ACTION, PlayEventAction.END.ordinal());
        // Unlike the reported events, the action and end times here are the current wall clock,
        // not a time passed in by the player.
        String timeStr = TimeUtils.formatTimeLocal(System.currentTimeMillis(), "yyyyMMddHHmmss");
        curEvent.putInfo(MappingKey.ACTION_TIME, timeStr);
        curEvent.putInfo(MappingKey.PLAY_END_TIME, timeStr);
        curEvent.putInfo(MappingKey.DURATION, duration);
        // Tags the snapshot as delayed; the report path uses other tag values (2 and 3) when it
        // stores lists again.
        curEvent.putInfo(MappingKey.DELAY_TAG, 1);
        storage.notifyModifyCurPlayEvent(curEvent);
    }

    private void reportEvent(PlayEvent playEvent) {
        HviLogger.debug("Play_Event_Report PlayEventCollector ", "reportEvent");
        reporter.reportPlayEvent(playEvent);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // 数据库的监听事件
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onInsertRecord(DbItem record) {
        // Database callbacks are only forwarded to the local store, which owns the table
        // bookkeeping.
        storage.onFailedTabSuccess(record);
    }

    @Override
    public void onDeleteRecord(DbItem record) {
        storage.onCurTabSuccess(record);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // 报表的监听事件
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onListSubmit(PlayEventList record) {
        storage.onReportError(record);
    }

    @Override
    public void onReportSubmit(PlayEventList list, PlayEventRsp resp) {
        storage.handleReportResult(list, resp);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    // 请求本地数据上报的事件
    //////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onFlush() {
        // Asks the local store to send whatever it holds now.
        storage.reportLocalStoreNow();
    }

    @Override
    public void onAppStart() {
        HviLogger.debug("Play_Event_Report PlayEventCollector ", "syncNotifyAppStart");
        storage.notifyAppStart();
    }

    @Override
    public void onListFail(PlayEventList resp, int retCode, String retDesc) {
        // A failed request puts its whole list back into local storage tagged with 3, to be sent
        // again later.
        resp.refreshDelayTag(3);
        storage.saveLocalStore(resp.getStoreList());
    }

    @Override
    public void onListSuccess(PlayEventList req, PlayEventRsp response) {
        if (response.isRet0()) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "reportCallBack retCode is 0");
            // On success only the entries the server listed as failed are stored again, and then
            // the local store is flushed at once.
            storage.saveLocalStore(req.getStoreList(response.getFailedResults()));
            storage.reportLocalStoreNow();
        } else if (response.shouldAbandon()) {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "reportCallBack retCode is shouldAbandon");
        } else {
            HviLogger.info("Play_Event_Report PlayEventCollector ", "reportCallBack retCode is other try next");
            // Any other return code stores the whole list again with tag 2 and does not trigger an
            // immediate flush.
            req.refreshDelayTag(2);
            storage.saveLocalStore(req.getStoreList());
        }
    }
}
