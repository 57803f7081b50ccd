/*
 * Builds the V004 stats event for a category page the user has filtered. The category ID is stored
 * as given, while the filter items and the content list arrive as JSON array text and are parsed
 * into JSONArray values before they are stored.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type.v004;

import com.huawei.himovie.vrsdk.hvi.monitor.type.BIHiMovieEvent;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.EnumMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * stats v004 VR分类展现(从分类进入点击筛选)
 *
 */
public class V004ChannelFilter extends BIHiMovieEvent<V004Mapping>{
    private static final String TAG = "V004ChannelFilter";

    /**
     * Instantiates a new v004 channel Filter.
     * @param categoryId the categoryId
     * @param filterItem the filter items
     * @param contentList the contentlist
     */
    public V004ChannelFilter(String categoryId, String filterItem, String contentList) {
        super("V004", new EnumMap<>(V004Mapping.class));

        modifyInfoInMap(V004Mapping.categoryId, categoryId);

        if (!StringUtils.isEmpty(filterItem)) {
            // Malformed array text is only logged, so this key stays unset while the rest of the
            // event is still built; empty text skips parsing altogether.
            try {
                modifyInfoInMap(V004Mapping.filterItem, new JSONArray(filterItem));
            } catch (JSONException e) {
                HviLogger.error(TAG, "JsonException " + e);
            }
        }

        if (!StringUtils.isEmpty(contentList)) {
            try {
                modifyInfoInMap(V004Mapping.contentList, new JSONArray(contentList));
            } catch (JSONException e) {
                HviLogger.error(TAG, "JsonException " + e);
            }
        }
    }
}
