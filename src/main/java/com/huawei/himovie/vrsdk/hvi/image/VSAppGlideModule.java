/*
 * Configures the caches Glide uses when it builds its singleton. initConfig overwrites three
 * static fields, and applyOptions reads them when Glide invokes the module, so only values stored
 * before that moment take effect. The memory cache is an LRU over decoded resources. The disk
 * cache is a directory under the app's internal cache dir. Both are bounded in bytes.
 */
package com.huawei.himovie.vrsdk.hvi.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.huawei.hvi.ability.util.StringUtils;

/**
 * 图片加载的缓存配置: 内存缓存与磁盘缓存的大小和目录名来自InitParam, 在Glide创建时生效(清单中以GlideModule声明)
 */
public class VSAppGlideModule implements GlideModule {
    private static final String DEFAULT_DISK_CACHE_NAME = "image_manager_disk_cache";

    /**
     * Default memory cache bound: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static int memoryCacheSize = 2 * 1024 * 1024;

    /**
     * Default disk cache bound: 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static int diskCacheSize = 100 * 1024 * 1024;

    private static String diskCacheName = DEFAULT_DISK_CACHE_NAME;

    /**
     * 须在首次加载图片之前调用
     *
     * @param memorySize 内存缓存字节数
     * @param diskSize 磁盘缓存字节数
     * @param diskName 应用缓存目录下的磁盘缓存目录名, 为空时用默认名
     */
    public static void initConfig(int memorySize, int diskSize, String diskName) {
        memoryCacheSize = memorySize;
        diskCacheSize = diskSize;
        diskCacheName = StringUtils.isEmpty(diskName) ? DEFAULT_DISK_CACHE_NAME : diskName;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheName, diskCacheSize));
    }

    /**
     * Nothing is registered here, so Glide keeps its default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
