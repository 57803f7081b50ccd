/*
 * Base for page-view events: a view name, a PageViewStatus and a string-to-string LinkedHashMap of
 * fields. Subclass constructors fill the map through modifyInfoInMap, which ignores blank values.
 * constructJson copies entries that have a non-blank key and a non-null value into a JSONObject,
 * then adds common fields through StatsJsonHelper.fillCommonInfo. The status can be changed after
 * construction with setPageViewStatus.
 */
package com.huawei.himovie.vrsdk.hvi.monitor.type;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.stats.StatsJsonHelper;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BI PageView事件基类
 *
 */
public class PVBaseEvent {
    private static final String TAG = "HVI_STATS PVBaseEvent";

    private PageViewStatus pageViewStatus;

    /**
     * Keeps fields in the order they were added; getValMap returns this same map, so changes by
     * callers affect later JSON.
     */
    private LinkedHashMap<String, String> valMap;

    private String viewName;

    public PVBaseEvent(String viewName, PageViewStatus pageViewStatus, LinkedHashMap<String, String> valMap) {
        this.viewName = viewName;
        this.pageViewStatus = pageViewStatus;
        this.valMap = valMap;
    }

    public LinkedHashMap<String, String> getValMap() {
        return valMap;
    }

    public PageViewStatus getPageViewStatus() {
        return pageViewStatus;
    }

    public void setPageViewStatus(PageViewStatus pageViewStatus) {
        this.pageViewStatus = pageViewStatus;
    }

    public void modifyInfoInMap(String key, String val) {
        HviLogger.debug(TAG, "modifyInfoInMap");
        // Blank values are dropped, so a missing id or logged-out user leaves that key absent
        // rather than empty.
        if (!StringUtils.isNotBlank(val)) {
            return;
        }

        if (valMap != null) {
            valMap.put(key, val);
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

        JSONObject result = new JSONObject();
        for (Map.Entry<String, String> next : valMap.entrySet()) {
            String key = next.getKey();
            if (StringUtils.isNotBlank(key) && next.getValue() != null) {

                result.put(key, next.getValue());
            }
        }
        StatsJsonHelper.fillCommonInfo(result);

        return result;
    }

    public String getViewName() {
        return viewName;
    }
}
