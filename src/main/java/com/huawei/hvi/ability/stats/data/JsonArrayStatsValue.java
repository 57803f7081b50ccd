/*
 * Wraps a JSONArray as a StatsValue; getValue hands back the stored reference, so later edits to
 * the array are seen by readers.
 */
package com.huawei.hvi.ability.stats.data;

import org.json.JSONArray;

public class JsonArrayStatsValue extends StatsValue {
    private JSONArray jsonArray;

    @Override
    public Object getValue() {
        return getJsonArray();
    }

    public JsonArrayStatsValue(JSONArray jsonArrayValue) {
        this.jsonArray = jsonArrayValue;
    }

    public JSONArray getJsonArray() {
        return this.jsonArray;
    }
}
