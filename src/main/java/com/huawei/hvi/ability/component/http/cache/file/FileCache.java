/*
 * Maps cache keys to files: the CacheKey turns each key into a file name, and fileFor places that
 * name directly in the cache directory. fileFor only builds the path and neither creates nor reads
 * the file.
 */
package com.huawei.hvi.ability.component.http.cache.file;

import com.huawei.hvi.ability.component.http.cache.file.key.CacheKey;
import com.huawei.hvi.ability.component.http.cache2.CacheFileMapper;
import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.File;

/**
 * 文件缓存: 每个缓存关键字对应缓存目录下的一个文件
 *
 */
public class FileCache implements CacheFileMapper {
    private final File cacheDir;

    private final CacheKey cacheKey;

    /**
     * @param dir 缓存根目录, 不存在时创建
     * @param cacheKey 关键字到文件名的映射
     */
    public FileCache(File dir, CacheKey cacheKey) {
        this.cacheDir = dir;
        this.cacheKey = cacheKey;
        // A failed mkdirs is only logged; the object is still built and fileFor then returns paths
        // under the missing directory.
        if (!dir.exists() && !dir.mkdirs()) {
            HviLogger.error("HttpCache", "FileCache, create cache dir fail");
        }
    }

    protected File getCacheDir() {
        return cacheDir;
    }

    @Override
    public File fileFor(String key) {
        return new File(cacheDir, cacheKey.getKey(key));
    }
}
