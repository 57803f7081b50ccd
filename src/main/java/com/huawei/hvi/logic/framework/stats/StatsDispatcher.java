/*
 * Singleton that logs each statistics event key and then forwards the event to the listener it
 * currently holds, read under the instance lock. When no listener is held, the event is only
 * logged; any Exception the listener throws is logged and swallowed instead of reaching the
 * caller.
 */
package com.huawei.hvi.logic.framework.stats;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.util.Map;

/**
 * 功能描述：统计的转发器，接收logic上报的事件统计，将其转发给监听者
 *
 */
public final class StatsDispatcher implements EventListener {

    private static final StatsDispatcher instance = new StatsDispatcher();

    private EventListener listener;

    private StatsDispatcher() {
    }

    public static StatsDispatcher getInstance() {
        return instance;
    }

    @Override
    public void onEvent(String key, Map<String, String> value) {
        HviLogger.debug("HVILogicStats", "onEvent key: " + key);
        EventListener l = getListener();

        if (l != null) {
            try {
                l.onEvent(key, value);
            } catch (Exception e) {
                HviLogger.error("HVILogicStats", "onEvent exception");
            }
        }
    }

    private synchronized EventListener getListener() {
        return listener;
    }

}
