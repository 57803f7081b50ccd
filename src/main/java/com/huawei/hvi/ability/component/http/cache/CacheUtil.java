/*
 * Singleton helpers for the HTTP cache: checking whether the shared mapper has a file for a key,
 * and building a key string from an event.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.util.LocaleUtils;

import java.io.File;

/**
 * 缓存相关的工具类
 */
public final class CacheUtil {
    private static final CacheUtil instance = new CacheUtil();

    /**
     * 构造函数私有化的
     */
    private CacheUtil() {
    }

    public static CacheUtil getInstance() {
        return instance;
    }

    /**
     * 是否有缓存
     * @param url 缓存链接
     * @return 是否有缓存 true:有缓存；false：没有缓存
     */
    public boolean isCached(String url) {
        // The string is used directly as the cache key, the same role transport.getCacheKey()
        // plays in CacheLoader.
        File file = HttpCacheManager.getInstance().getCache().fileFor(url);
        return file != null && file.exists();
    }

    /**
     * 构建缓存文件名
     * @param object object
     * @return 缓存文件名
     */
    public String buildCacheKey(HttpEvent object) {
        // For example, an event that serializes to {"id":1} with interface name getList gives
        // {"id":1}getList/ followed by the locale name, so each locale gets its own entry.
        return object == null ? null : JSON.toJSONString(object) + object.getInterfaceName() + "/" + LocaleUtils
            .getLocaleName();
    }
}
