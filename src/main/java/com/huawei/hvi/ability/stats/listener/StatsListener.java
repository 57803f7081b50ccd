/*
 * Callback contract for stats activity changes and events, delivered either as one content string
 * or as ordered key-value maps, plus a switch that turns handling on or off.
 */
package com.huawei.hvi.ability.stats.listener;

import java.util.LinkedHashMap;

public interface StatsListener {
    void onActiveChanged(boolean active, String key, String value);

    void onEvent(String eventId, String content);

    void onEventWithParams(String eventId, LinkedHashMap<String, String> params);

    void onEventWithValues(String eventId, LinkedHashMap<String, String> values);

    void setEnabled(boolean enabled);
}
