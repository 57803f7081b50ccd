package com.huawei.hvi.ability.component.http.cache2;

import java.io.File;

/**
 * 文件缓存的文件路径映射.
 */
public interface CacheFileMapper {

    /**
     * 根据缓存key，获取文件路径.
     *
     * @param cacheKey 文件对应的唯一key值
     * @return 绑定到给定key的文件
     */
    File fileFor(String cacheKey);
}
