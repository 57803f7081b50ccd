/*
 * Keeps HTTP cache files on disk only while they are younger than a fixed age. The constructor
 * scans the cache directory, deletes expired files and records the last-modified times of the
 * rest. Later lookups through fileFor check that recorded time, deleting a file that has expired.
 * The timestamp map is synchronized.
 */
package com.huawei.hvi.ability.component.http.cache.age;

import com.huawei.hvi.ability.component.http.cache.file.FileCache;
import com.huawei.hvi.ability.component.http.cache.file.key.CacheKey;
import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于保存期限的缓存机制.
 */
public class AgeLimitedCache extends FileCache {

    // 存储每个文件的最后修改时间，避免多次调用 File.lastModified（是个IO操作）
    private final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

    // 最大有效时间
    private final long maxAgeMillis;

    /**
     * AgeLimitedCache构造函数.
     *
     * @param dir 缓存根目录
     * @param cacheKey 缓存关键字
     * @param maxAge 缓存周期
     */
    public AgeLimitedCache(File dir, CacheKey cacheKey, long maxAge) {
        super(dir, cacheKey);

        // maxAgeMillis must be assigned before loadExistingFiles runs, because the scan compares
        // each file's age against it.
        maxAgeMillis = maxAge;
        loadExistingFiles();
    }

    /*
     * 初始化缓存文件.
     * 如果当前缓存过期，删除； 如果没过期，纳入统计范围
     */
    private void loadExistingFiles() {
        File[] existingFiles = getCacheDir().listFiles();
        long now = 0;
        // listFiles 可能返回 null
        if (existingFiles != null) {
            for (File file : existingFiles) {
                long lastModified = file.lastModified();
                now = System.currentTimeMillis();
                // The comparison is strict, so a file exactly maxAge old is kept.
                if (now - lastModified > maxAgeMillis) {
                    if (!file.delete()) {
                        HviLogger.error("HttpCache", "LimitedAgeCache,get file delete fail");
                    }
                } else {
                    lastModifiedTimes.put(file, lastModified);
                }
            }
        }
    }

    /**
     * 根据缓存key，获取文件路径.
     *
     * @param cacheKey 缓存关键字
     * @return File object
     */
    @Override
    public File fileFor(String cacheKey) {
        File file = super.fileFor(cacheKey);
        if (file.exists()) {
            long now = 0;
            long currentLastModified = 0;
            // Files written after construction have no recorded time, so their time is read from
            // disk on every lookup.
            Long originalLastModified = lastModifiedTimes.get(file);
            if (originalLastModified == null) {
                originalLastModified = file.lastModified();
            }
            now = System.currentTimeMillis();
            currentLastModified = originalLastModified;
            // Example: with maxAge 60000, a recorded time of 0 and now at 70000, the file looks
            // stale. If the disk time is 50000, the age is only 20000, so the file is kept. The
            // map still holds the old time, so the disk is read again next time.
            if (now - currentLastModified > maxAgeMillis) {
                // The file may have been rewritten since its timestamp was recorded.
                currentLastModified = file.lastModified();
            }
            if (now - currentLastModified > maxAgeMillis) {
                if (!file.delete()) {
                    HviLogger.error("HttpCache", "LimitedAgeCache,get file delete fail");
                }
                // The entry is removed even if deletion failed. The caller still gets the File,
                // whether or not it exists.
                lastModifiedTimes.remove(file);
            }
        }

        return file;
    }
}
