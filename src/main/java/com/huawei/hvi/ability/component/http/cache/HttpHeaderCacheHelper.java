/*
 * Parses a JSON map of response headers and stores, per URL, a computed expiry time and the
 * lastModify value through HttpHeaderCacheManager using the "insertOrUpdata" mode. Empty header
 * text or an empty map saves nothing.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCache;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.ability.util.TimeUtils;

import java.util.Map;

public final class HttpHeaderCacheHelper {
    private static final HttpHeaderCacheHelper instance = new HttpHeaderCacheHelper();

    /**
     * 构造函数私有化的
     */
    private HttpHeaderCacheHelper() {
    }

    public static HttpHeaderCacheHelper getInstance() {
        return instance;
    }

    /**
     * 缓存头部字段
     */
    public void saveHeaders(String url, String headers) {
        HviLogger.debug("HttpHeaderCacheHelp", "doSave ---- begin");

        // A new manager is created on every call, even when headers is empty and nothing gets
        // saved.
        HttpHeaderCacheManager httpHeaderCacheManager = new HttpHeaderCacheManager();
        if (!StringUtils.isEmpty(headers)) {
            // 获取头部数据
            Map<String, Object> result = JSON.parseObject(headers, Map.class);
            // 获取头部信息为空 直接返回
            if (null == result || result.isEmpty()) {
                return;
            }
            int expiresSecond = 0;
            String valid = null;
            /** 如果有有效期，计算当前时间加上有效期时间 */
            if (result.containsKey("expires")) {
                // The value is turned into text first, so both numeric and string header values
                // are accepted, and parsing falls back to 0.
                expiresSecond = NumberUtils.parseIntOrDefault(String.valueOf(result
                        .get("expires")), 0);

                HviLogger.info("HttpHeaderCacheHelp", "repsonse expires " + expiresSecond);
                // Zero becomes 1800 seconds, so a zero or unparsable expiry means 30 minutes
                // rather than immediate expiry. For example, a call at 12:00:00 stores 12:30:00 in
                // yyyyMMddHHmmss form.
                expiresSecond = expiresSecond == 0 ? 1800 : expiresSecond;
                valid = TimeUtils.formatTime(System.currentTimeMillis() + expiresSecond * 1000L,
                        "yyyyMMddHHmmss");
            }

            // 将头部信息保存
            String lastModify = null;
            if (result.containsKey("lastModify")) {
                lastModify = String.valueOf(result.get("lastModify"));
            }
            // When either key is absent, that field stays null and the row is still saved for the
            // URL.
            HttpHeaderCache cache = new HttpHeaderCache(url, lastModify, valid);
            httpHeaderCacheManager.saveHeader(cache, "insertOrUpdata");
            HviLogger.debug("HttpHeaderCacheHelp", "doSave ---- over");
        }
    }
}
