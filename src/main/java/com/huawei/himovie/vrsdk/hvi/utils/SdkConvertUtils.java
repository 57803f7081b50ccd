/*
 * Serializes any object to a JSON string with fastjson; a null input is logged as a warning and
 * returns null without calling the serializer.
 */
package com.huawei.himovie.vrsdk.hvi.utils;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;

/**
 * SDK接口对象转换工具类
 *
 */
public final class SdkConvertUtils {

    /**
     * 将对象转换为json字符串
     *
     * @param object 需要转码的对象
     * @return json字符串，对象为null时返回null
     */
    public static String toJsonString(Object object) {
        String jsonStr = null;
        if (object == null) {
            HviLogger.warn("SdkInterfaceConvertUtils", "convertToResult but object or clazz is null!");
            return jsonStr;
        }

        // Non-null objects go straight to fastjson, which decides how each field is written.
        jsonStr = JSON.toJSONString(object);
        return jsonStr;
    }
}
