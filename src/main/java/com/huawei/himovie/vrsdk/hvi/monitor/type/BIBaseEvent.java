/*
 * Base for BI events keyed by an enum. It holds an analytics key and a caller-supplied map from
 * enum constant to StatsValue, and subclasses declare each key's expected value type through
 * getMapValueType. Typed modifyInfoInMap overloads wrap strings, JSON arrays or JSON objects into
 * that map. constructJson then writes each entry under its constant's toString name and adds
 * common fields through StatsJsonHelper.fillCommonInfo. Equality and hash depend only on the map.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.StatsJsonHelper;
import com.huawei.hvi.ability.stats.data.JsonArrayStatsValue;
import com.huawei.hvi.ability.stats.data.JsonObjectStatsValue;
import com.huawei.hvi.ability.stats.data.StatsValue;
import com.huawei.hvi.ability.stats.data.StringStatsValue;
import com.huawei.hvi.ability.stats.data.ValueType;
import com.huawei.hvi.ability.util.ObjectsUtils;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BI事件基类
 *
 */
public abstract class BIBaseEvent<E extends Enum> {
    private static final String TAG = "HVI_STATS BIBaseEvent";

    private String analyticsKey;

    /**
     * The caller supplies this map; when it is null, the modify methods store nothing, while
     * constructJson and removeInfoInMap expect it to be non-null.
     */
    private Map<E, StatsValue> valMap;

    public BIBaseEvent(String analyticsKey, Map<E, StatsValue> valMap) {
        this.analyticsKey = analyticsKey;
        this.valMap = valMap;
    }

    /**
     * Subclasses override this to give a type per key; by default every key reports string.
     */
    public ValueType getMapValueType(E key) {
        // DEFAULT STRING
        return ValueType.TYPE_STRING;
    }

    public void modifyInfoInMap(E key, String val) {
        HviLogger.debug(TAG, "modifyInfoInMap");
        // A type mismatch is only logged; the string is still stored.
        if (ValueType.TYPE_STRING != getMapValueType(key)) {
            HviLogger.debug(TAG, "modifyInfoInMap key " + key + " val Type err !");
        }

        // Null or blank strings are ignored, so an earlier value for the key stays in place.
        if (!StringUtils.isNotBlank(val)) {
            return;
        }

        if (valMap != null) {
            StringStatsValue value = new StringStatsValue(val);
            valMap.put(key, value);
        }
    }

    public void removeInfoInMap(E key) {
        this.valMap.remove(key);
    }

    public void modifyInfoInMap(E key, JSONArray val) {
        HviLogger.debug(TAG, "modifyInfoInMap");
        if (ValueType.TYPE_JSON_ARRAY != getMapValueType(key)) {
            HviLogger.debug(TAG, "modifyInfoInMap key " + key + " val Type err !");
        }

        if (val == null) {
            return;
        }

        if (valMap != null) {
            JsonArrayStatsValue value = new JsonArrayStatsValue(val);
            valMap.put(key, value);
        }
    }

    public void modifyInfoInMap(E key, JSONObject val) {
        HviLogger.debug(TAG, "modifyInfoInMap");
        // Unlike the other overloads, a mismatch here skips storing; with the default
        // getMapValueType, no JSON object is ever stored.
        if (ValueType.TYPE_JSON_OBJECT != getMapValueType(key)) {
            HviLogger.warn(TAG, "modifyInfoInMap key " + key + " val Type err !");
        } else {
            if (val == null) {
                return;
            }

            if (valMap != null) {
                JsonObjectStatsValue value = new JsonObjectStatsValue(val);
                valMap.put(key, value);
            }
        }
    }

    /**
     * 构建JSON对象
     *
     * @return JSONObject
     * @throws JSONException JSONException
     */
    public JSONObject constructJson() throws JSONException {
        HviLogger.debug(TAG, "constructJson");

        JSONObject body = new JSONObject();
        // Entries with a blank name or a null StatsValue are left out of the body.
        for (Map.Entry<E, StatsValue> next : valMap.entrySet()) {
            String key = next.getKey().toString();
            if (StringUtils.isNotBlank(key) && next.getValue() != null) {
                body.put(key, next.getValue().getValue());
            }
        }

        StatsJsonHelper.fillCommonInfo(body);

        return body;
    }

    @Override
    public boolean equals(Object other) {
        // Ignores analyticsKey, so two events with different keys but equal maps compare equal.
        return other == this || (other instanceof BIBaseEvent
                && ObjectsUtils.equals(valMap, ((BIBaseEvent) other).valMap));
    }

    @Override
    public int hashCode() {
        return this.valMap != null ? this.valMap.hashCode() : 0;
    }

    public String getAnalyticsKey() {
        return analyticsKey;
    }
}
