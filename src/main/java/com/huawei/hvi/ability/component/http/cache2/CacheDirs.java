/*
 * Builds the request cache directory path, a folder named req under the app files directory.
 */
package com.huawei.hvi.ability.component.http.cache2;

import com.huawei.hvi.ability.util.AppContext;

import java.io.File;

/**
 * HTTP缓存文件夹.
 */
public final class CacheDirs {

    /**
     * 缓存文件夹，需要添加的文件在这个文件夹下.
     *
     * @return Cache directory.
     */
    public static File requestDir() {
        // Only a File path is returned. The directory is not created here.
        return new File(AppContext.getFilesDirPath() + File.separator + "req");
    }
}
