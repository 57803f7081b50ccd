/*
 * Holds one play event as an enum-keyed map of typed stats values and turns it into JSON or into
 * rows for the failed-report and current-info tables. Values enter through the constructor and
 * addInfoMap without checks, while putInfo and refreshDelayTag go through
 * PlayEventUtils.putInfoInMap, which keeps a value only if its Java type fits the key's mapped
 * type. Both build methods serialize through toJson and stamp the row with the current time. They
 * return null when serialization throws or the key or JSON text is blank.
 */
package com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.data.StatsItem;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.api.stats.playevent.constant.MappingKey;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventCurInfoTab;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventFailedTab;
import com.huawei.hvi.logic.impl.stats.playevent.utils.PlayEventUtils;

import java.util.EnumMap;
import java.util.Map;

public class PlayEvent {
    private static final String TAG = "Play_Event_Report PlayEvent ";

    /**
     * An EnumMap, so toJson visits keys in MappingKey declaration order and each key holds at most
     * one value.
     */
    private Map<MappingKey, StatsValue> infoMap;

    public PlayEvent() {
        infoMap = new EnumMap<>(MappingKey.class);
    }

    /**
     * putAll copies the entries into this event's own map, so later puts or removes on the
     * caller's map do not change this event, though the StatsValue objects themselves are shared.
     */
    public PlayEvent(Map<MappingKey, StatsValue> infoMap) {
        this.infoMap = new EnumMap<>(MappingKey.class);
        addInfoMap(infoMap);
    }

    /**
     * The (Object) cast boxes the int to Integer, which createTypeBase requires for the int-typed
     * DELAY_TAG key.
     */
    public void refreshDelayTag(int delayTag) {
        HviLogger.info(TAG, "event " + getPlayEventKey() + " refreshDelayTag " + delayTag);
        PlayEventUtils.putInfoInMap(infoMap, MappingKey.DELAY_TAG, (Object) delayTag);
    }

    /**
     * Expects both PLAY_EVENT_ID and SUB_PLAY_EVENT_ID to be present, since get on a missing key
     * returns null. The ids are joined with no separator, so "a1" and "b2" give "a1b2", the same
     * form PlayEventResult.getKey builds.
     */
    public String getPlayEventKey() {
        return "" + infoMap.get(MappingKey.PLAY_EVENT_ID).getValue() + infoMap.get(MappingKey.SUB_PLAY_EVENT_ID)
            .getValue();
    }

    public String getPlayEventId() {
        return "" + infoMap.get(MappingKey.PLAY_EVENT_ID).getValue();
    }

    /**
     * Incoming entries overwrite existing ones for the same key and are not type-checked, unlike
     * putInfo.
     */
    public void addInfoMap(Map<MappingKey, StatsValue> eventInfoMap) {
        if (!CollectionUtils.isEmpty(eventInfoMap)) {
            infoMap.putAll(eventInfoMap);
        }
    }

    /**
     * A value of the wrong type, or a blank string, is dropped without error and any earlier value
     * for the key stays.
     */
    public void putInfo(MappingKey key, Object val) {
        PlayEventUtils.putInfoInMap(infoMap, key, val);
    }

    /**
     * Keyed by event id plus sub id, so each sub-event gets its own failed row.
     */
    public PlayEventFailedTab buildFailedTab() {
        HviLogger.debug(TAG, "getReportFailedSaveLocalTab");
        String key = getPlayEventKey();

        String info;
        try {
            info = toJson().toString();
        } catch (JSONException e) {
            HviLogger.errorWithMessage(TAG, "getReportFailedSaveLocalTab transfer json to String JSONException", e);
            return null;
        }

        if (StringUtils.isBlank(key) || StringUtils.isBlank(info)) {
            HviLogger.error(TAG, "getReportFailedSaveLocalTab key or info is null");
            return null;
        }

        return new PlayEventFailedTab(key, info, System.currentTimeMillis());
    }

    /**
     * Keyed by the play event id alone, so sub-events of one play share the same key.
     */
    public PlayEventCurInfoTab buildCurInfoTab() {
        HviLogger.debug(TAG, "getFreshCurTab");
        String key = getPlayEventId();

        String info;
        try {
            info = toJson().toString();
        } catch (JSONException e) {
            HviLogger.errorWithMessage(TAG, "getFreshCurTab transfer json to String JSONException", e);
            return null;
        }

        if (StringUtils.isBlank(key) || StringUtils.isBlank(info)) {
            HviLogger.error(TAG, "getFreshCurTab key or info is null");
            return null;
        }

        return new PlayEventCurInfoTab(key, info, System.currentTimeMillis());
    }

    /**
     * 封装 发送 event
     */
    public JSONObject toJson() {
        HviLogger.debug(TAG, "constructJson");
        // 播放事件信息
        JSONObject json = new JSONObject();
        // Entries whose key has no mapping, whose field name is blank, or whose value is null are
        // left out of the JSON.
        for (Map.Entry<MappingKey, StatsValue> entrys : infoMap.entrySet()) {
            String mValue = "";
            StatsItem mapping = PlayEventUtils.getMappingInfo(entrys.getKey());
            if (null != mapping) {
                mValue = mapping.getValue();
            }
            if (StringUtils.isNotBlank(mValue) && null != entrys.getValue()) {
                // The key is renamed to its mapped field name, e.g. DELAY_TAG holding 2 becomes
                // "delayTag": 2.
                json.put(mValue, entrys.getValue().getValue());
            }
        }

        HviLogger.debug(TAG, "constructJson json :" + json);

        return json;
    }
}
