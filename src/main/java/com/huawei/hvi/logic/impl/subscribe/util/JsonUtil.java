/*
 * Two static helpers that read one string from JSON text and return "" on empty input or a parse
 * failure instead of throwing. getExtendValue scans a fastjson array of key/value objects, while
 * getJsonValue reads a top-level field of an org.json object.
 */
package com.huawei.hvi.logic.impl.subscribe.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;

/**
 * Json工具
 *
 */
public class JsonUtil {


    public static String getExtendValue(String extendField, String key) {
        String ret = "";
        if (null == extendField || null == key) {
            return ret;
        }

        try {
            // Expects an array such as [{"key":"a","value":"x"}]; for key "a" the result is "x",
            // and the first matching entry wins.
            JSONArray array = JSONArray.parseArray(extendField);
            if (CollectionUtils.isEmpty(array)) {
                return ret;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (key.equals(jsonObject.getString("key"))) {
                    // A matching entry with no value gives null, not "".
                    ret = jsonObject.getString("value");
                    return ret;
                }
            }
        } catch (JSONException e) {
            HviLogger.error("VIP_TAG_VipJsonUtil", "JSONException,extendField=" + extendField);
        }

        return ret;
    }


    public static String getJsonValue(String jsonExpr, String key) {
        if (StringUtils.isEmpty(jsonExpr) || StringUtils.isEmpty(key)) {
            return "";
        }

        String productBaseExtraValue;
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonExpr);
            // getString throws when the key is missing, so a missing key also yields "" through
            // the catch below.
            productBaseExtraValue = jsonObject.getString(key);
        } catch (org.json.JSONException e) {
            HviLogger.error("VIP_TAG_VipJsonUtil", "JSONException");
            productBaseExtraValue = "";
        }

        return productBaseExtraValue;
    }
}
