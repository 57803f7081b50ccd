/*
 * Builds the V013 event for a category display. View type and screen type are stored as strings,
 * and the content list is parsed from JSON array text. getMapValueType tells the base class that
 * contList holds a JSON array, while every other key keeps the type the base class reports.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v013;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.data.ValueType;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.EnumMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * stats v013 影片分类展现
 *
 */
public class V013Display extends BIHiMovieEvent<V013Mapping>{
    private static final String TAG = "V013Display";

    /**
     * Instantiates a new v013 display.
     * @param viewType the view type
     * @param contList the content list
     * @param screenType the screen type
     */
    public V013Display(String viewType, String contList, String screenType) {
        super("V013", new EnumMap<>(V013Mapping.class));

        modifyInfoInMap(V013Mapping.viewType, viewType);
        modifyInfoInMap(V013Mapping.screenType, screenType);

        if (!StringUtils.isEmpty(contList)) {
            // A parse failure is logged and leaves contList unset; viewType and screenType are
            // already stored by then.
            try {
                modifyInfoInMap(V013Mapping.contList, new JSONArray(contList));
            } catch (JSONException e) {
                HviLogger.error(TAG, "JsonException " + e);
            }
        }
    }

    @Override
    public ValueType getMapValueType(V013Mapping key) {
        // Identity comparison works here because each enum constant has a single instance.
        if (V013Mapping.contList == key) {
            return ValueType.TYPE_JSON_ARRAY;
        } else {
            return super.getMapValueType(key);
        }
    }
}
