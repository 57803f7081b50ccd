/*
 * Holds the identifiers attached to stats payloads (activeId, channelType, channelTypeId, plus
 * ratingAge and deviceIdOld, which start as empty strings) and copies them into outgoing data.
 * fillCommonFields writes them into a string map and addCommonInfo into a JSONObject. Both use the
 * same key names, the same order and the same StringUtils.isNotEmpty check, so a rejected field is
 * left out of either form rather than sent blank. The setters change the instance in place, so a
 * later fill reflects the latest values.
 */
package com.huawei.hvi.ability.stats.data;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonData {
    private String activeId = "";
    private String channelType = "";
    private String channelTypeId = "";
    private String deviceIdOld = "";
    private String ratingAge = "";

    /**
     * ratingAge and deviceIdOld are not set here and keep their empty-string initial values.
     */
    public CommonData(String activeId, String channelType, String channelTypeId) {
        this.activeId = activeId;
        this.channelType = channelType;
        this.channelTypeId = channelTypeId;
    }

    public String getActiveId() {
        return this.activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getChannelType() {
        return this.channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelTypeId() {
        return this.channelTypeId;
    }

    public void setChannelTypeId(String channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public String getRatingAge() {
        return this.ratingAge;
    }

    /**
     * Returns the passed map itself after adding entries, or a fresh map when given null, so
     * callers must use the return value in the null case. An existing entry under the same key is
     * overwritten but keeps its original LinkedHashMap position.
     */
    public LinkedHashMap<String, String> fillCommonFields(LinkedHashMap<String, String> map) {
        LinkedHashMap<String, String> values = map == null ? new LinkedHashMap<>() : map;
        if (StringUtils.isNotEmpty(this.activeId)) {
            values.put("activeId", this.activeId);
        }
        if (StringUtils.isNotEmpty(this.channelType)) {
            values.put("channelType", this.channelType);
        }
        if (StringUtils.isNotEmpty(this.channelTypeId)) {
            values.put("channelTypeId", this.channelTypeId);
        }
        if (StringUtils.isNotEmpty(this.ratingAge)) {
            values.put("ratingAge", this.ratingAge);
        }
        if (StringUtils.isNotEmpty(this.deviceIdOld)) {
            values.put("deviceIdOld", this.deviceIdOld);
        }
        return values;
    }

    /**
     * The object is modified in place; a JSONException part way stops the remaining puts, keeps
     * the keys already written, and is only logged, so the caller is not told.
     */
    public void addCommonInfo(JSONObject jsonObj) {
        if (jsonObj == null) {
            HviLogger.error("HVI_STATS ComData ", "addCommonInfo input is null");
            return;
        }
        try {
            if (StringUtils.isNotEmpty(this.activeId)) {
                jsonObj.put("activeId", this.activeId);
            }
            if (StringUtils.isNotEmpty(this.channelType)) {
                jsonObj.put("channelType", this.channelType);
            }
            if (StringUtils.isNotEmpty(this.channelTypeId)) {
                jsonObj.put("channelTypeId", this.channelTypeId);
            }
            if (StringUtils.isNotEmpty(this.ratingAge)) {
                jsonObj.put("ratingAge", this.ratingAge);
            }
            if (StringUtils.isNotEmpty(this.deviceIdOld)) {
                jsonObj.put("deviceIdOld", this.deviceIdOld);
            }
        } catch (JSONException e) {
            HviLogger.error("HVI_STATS ComData ", "addCommonInfo JSONException" + e);
        }
    }
}
