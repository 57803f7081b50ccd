/*
 * Builds the V015 open-ability event from a source and a target path. Callers add extra pairs with
 * putDetail and must then call modifyDetailsInMap, which converts the collected pairs into a JSON
 * object under the details key; getMapValueType reports that key as a JSON object.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v015;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.data.ValueType;
import com.huawei.hvi.ability.util.CollectionUtils;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开能力
 */
public class V015OpenAbility extends BIHiMovieEvent<V015Mapping> {
    
    private static final String TAG = "HVI_STATS V015OpenAbility ";
    private Map<String, String> details;
    
    public V015OpenAbility(String from, String toPath) {
        super("V015", new EnumMap<>(V015Mapping.class));
        modifyInfoInMap(V015Mapping.from, from);
        modifyInfoInMap(V015Mapping.toPath, toPath);
    }

    /**
     * Pairs with an empty key are dropped; the map is created on first use, and a repeated key
     * overwrites its earlier value.
     */
    public void putDetail(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (details == null) {
                details = new ArrayMap<>();
            }
            details.put(key, value);
        }
    }

    public void modifyDetailsInMap() {
        if (CollectionUtils.isEmpty(details)) {
            HviLogger.info(TAG, "details is null");
        } else {
            try {
                // The map is serialised with fastjson and the text is reparsed into an org.json
                // object; if this fails, only a log entry is written and details stays unset.
                JSONObject jsonObject = new JSONObject(JSON.toJSONString(details));
                modifyInfoInMap(V015Mapping.details, jsonObject);
            } catch (JSONException e) {
                HviLogger.errorWithMessage(TAG, "JSONException", e);
            }
        }
    }

    @Override
    public ValueType getMapValueType(V015Mapping key) {
        if (V015Mapping.details == key) {
            return ValueType.TYPE_JSON_OBJECT;
        }
        return super.getMapValueType(key);
    }
    
}
