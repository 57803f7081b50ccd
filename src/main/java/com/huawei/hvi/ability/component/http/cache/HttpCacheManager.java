/*
 * Holds the one process-wide cache file mapper, an AgeLimitedCache over the request directory from
 * CacheDirs that uses DefaultCacheKey and a one-week age limit. CacheLoader and CacheUtil both
 * reach cache files through getCache.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.http.cache2.CacheDirs;
import com.huawei.hvi.ability.component.http.cache2.CacheFileMapper;
import com.huawei.hvi.ability.component.http.cache.age.AgeLimitedCache;
import com.huawei.hvi.ability.component.http.cache.key.DefaultCacheKey;

import java.io.File;

/**
 * HttpCacheManager<br>
 *
 */
public final class HttpCacheManager {
    /**
     * Built during class initialization. AGE_LIMITED is a compile-time constant, so it already
     * holds 604,800,000 ms (7 days) when the constructor runs, even though it is declared later.
     */
    private static final HttpCacheManager instance = new HttpCacheManager();

    // 缓存实例
    private CacheFileMapper cache;

    /** 一周, 缓存时间 */
    private final static long AGE_LIMITED = 7 * 24 * 60 * 60 * 1000L;

    /**
     * 构造函数私有化的
     */
    private HttpCacheManager() {

        File dir = CacheDirs.requestDir();
        // 通用的缓存
        this.cache = new AgeLimitedCache(dir,
            new DefaultCacheKey(),
            AGE_LIMITED);
    }

    public static HttpCacheManager getInstance() {
        return instance;
    }

    /**
     * 获得缓存实例
     *
     * @return 获得缓存文件映射器实例
     */
    public CacheFileMapper getCache() {
        return this.cache;
    }

}
