package com.huawei.hvi.ability.component.http.cache.file.key;

/**
 * 把缓存关键字映射为文件名
 *
 */
public interface CacheKey {
    /**
     * @param cacheKey 缓存关键字
     * @return 文件名
     */
    String getKey(String cacheKey);
}
