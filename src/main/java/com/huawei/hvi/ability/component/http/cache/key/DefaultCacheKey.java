/*
 * Turns a cache keyword into the stored key by passing it through the shared Codec instance's
 * encode.
 */
package com.huawei.hvi.ability.component.http.cache.key;

import com.huawei.hvi.ability.component.codec.Codec;
import com.huawei.hvi.ability.component.http.cache.file.key.CacheKey;

/**
 * 默认的cache key，对传入的关键字进行编码.
 */
public class DefaultCacheKey implements CacheKey {

    /**
     * HTTP的CacheKey默认获取.
     *
     * @param cacheKey 缓存关键字
     * @return String
     */
    @Override
    public String getKey(String cacheKey) {
        // Equal inputs give equal keys, so the same keyword always maps to the same cache file.
        return Codec.getInstance().encode(cacheKey);
    }
}
