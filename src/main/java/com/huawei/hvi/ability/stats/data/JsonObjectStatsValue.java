/*
 * Wraps a JSONObject as a StatsValue; getValue and getJsonObject both return the stored reference,
 * so later edits to the object show through.
 */
package com.huawei.hvi.ability.stats.data;

import org.json.JSONObject;

public class JsonObjectStatsValue extends StatsValue {
    private JSONObject jsonObject;

    @Override
    public Object getValue() {
        return getJsonObject();
    }

    public JsonObjectStatsValue(JSONObject jsonObjectValue) {
        this.jsonObject = jsonObjectValue;
    }

    public JSONObject getJsonObject() {
        return this.jsonObject;
    }
}
