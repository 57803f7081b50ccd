/*
 * Entry point for playback, lifecycle and parameter notifications: timed events are stamped with
 * the synchronized clock from TimeSyncUtils and all of them are forwarded to a PlayEventProxy.
 * initPlayEvent must run first; until it has, every method except setDataBaseName logs an error
 * and drops the call. Every proxy built here shares one static single-thread executor, so queued
 * handler work runs one task at a time in submission order.
 */
package com.huawei.hvi.logic.impl.stats.playevent;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;
import com.huawei.hvi.logic.api.stats.playevent.IPlayEventLogic;
import com.huawei.hvi.logic.api.stats.playevent.constant.ActionScene;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.stats.playevent.config.DbNameHolder;
import com.huawei.hvi.logic.impl.stats.playevent.utils.PlayEventUtils;
import com.huawei.hvi.request.extend.TimeSyncUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayEventLogic extends BaseLogic implements IPlayEventLogic {
    private static final String TAG = "Play_Event_Report  PlayEventLogic";

    /**
     * Static, so it outlives any one PlayEventLogic and is reused by each proxy that initPlayEvent
     * creates.
     */
    private static final ExecutorService SERVICE = Executors.newSingleThreadExecutor();

    /**
     * Null until initPlayEvent runs; the null checks below return early while it is.
     */
    private PlayEventProxy playEventProxy;

    @Override
    public void initPlayEvent() {
        // A repeat call replaces the proxy and its collector with new ones; only the executor
        // carries over.
        playEventProxy = new PlayEventProxy(SERVICE);
    }

    @Override
    public void notifyPlayEventStart(Map<MappingKey, StatsValue> param) {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        // The time is read on the calling thread before the call is queued, so it reflects when
        // the event happened rather than when the executor gets to it.
        playEventProxy.notifyStart(TimeSyncUtils.getInstance().getCurrentTime(), param);
    }

    @Override
    public void notifyPlayEventPause() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        playEventProxy.notifyPause(TimeSyncUtils.getInstance().getCurrentTime());
    }

    @Override
    public void notifyPlayEventPlay() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        playEventProxy.notifyPlay(TimeSyncUtils.getInstance().getCurrentTime());
    }

    @Override
    public void notifyPlayEventEnd() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        playEventProxy.notifyEnd(TimeSyncUtils.getInstance().getCurrentTime());
    }

    @Override
    public void notifyPlayEventPrepare() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        playEventProxy.notifyPrepare(TimeSyncUtils.getInstance().getCurrentTime());
    }

    @Override
    public void notifyPlayEventNoCount() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        playEventProxy.notifyPause(TimeSyncUtils.getInstance().getCurrentTime());
    }

    @Override
    public void notifyPlayEventActionScene(ActionScene value) {
        HviLogger.debug(TAG, "notifyPlayEventActionScene: " + value);
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }
        playEventProxy.notifyActionScene(value);
    }

    @Override
    public void notifyPlayEventSetParam(Map<MappingKey, StatsValue> param) {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }

        playEventProxy.setParams(param);
    }

    @Override
    public void notifyPlayEventInit(String auth) {
        HviLogger.debug(TAG, "notifyPlayEventVideoInit");
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }
        // A fresh map is built and passed to setParams. With an empty auth, a generated id becomes
        // PLAY_EVENT_ID and AUTH_TRANS_ID is not set. With a non-empty auth, the auth becomes
        // PLAY_EVENT_ID and AUTH_TRANS_ID is the current synchronized time as a 14-digit local
        // yyyyMMddHHmmss string.
        Map<MappingKey, StatsValue> param = new EnumMap<>(MappingKey.class);
        String authId = auth;
        if (StringUtils.isEmpty(authId)) {
            authId = PlayEventUtils.generatePlayEventUuid();
        } else {
            String startTimeStr = TimeUtils.formatTimeLocal(TimeSyncUtils.getInstance().getCurrentTime(), "yyyyMMddHHmmss");
            PlayEventUtils.putInfoInMap(param, MappingKey.AUTH_TRANS_ID, startTimeStr);
        }
        PlayEventUtils.putInfoInMap(param, MappingKey.PLAY_EVENT_ID, authId);
        playEventProxy.setParams(param);
    }

    @Override
    public void notifyStatusEnterBackground() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }
        playEventProxy.notifyEnterBackground();
    }

    @Override
    public void notifyStatusBackToForeground() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }
        playEventProxy.notifyBackToForeground();
    }

    @Override
    public void notifyAppStart() {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }
        playEventProxy.notifyAppStart();
    }

    @Override
    public void modifyInfoInMap(Map<MappingKey, StatsValue> param, MappingKey key, Object obj) {
        if (playEventProxy == null) {
            HviLogger.error(TAG, "not call initPlayEvent");
            return;
        }
        // Writes into the caller's map, not into the collector; the initialization check only
        // gates the call, and the proxy itself is not used.
        PlayEventUtils.putInfoInMap(param, key, obj);
    }

    @Override
    public void setDataBaseName(String dbName) {
        // Not gated on initPlayEvent, so the name can be set before or after initialization;
        // DbNameHolder falls back to its default when the stored name is empty.
        DbNameHolder.getInstance().setDbName(dbName);
    }
}
