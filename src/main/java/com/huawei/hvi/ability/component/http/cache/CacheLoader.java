/*
 * Reads a cached HTTP response body from the file mapped to the transport's cache key, decrypts it
 * when the transport asks for encrypted caching, and passes the text to the converter to build the
 * response. load rejects a null converter and delegates to loadFromCache. loadFromCache resolves
 * the file through the shared HttpCacheManager mapper, skips files of 3 MiB or more, and reads the
 * rest as UTF-8 through readStream. When nothing usable is cached, the converter still runs and
 * receives null.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.codec.aes.AesCipher;
import com.huawei.hvi.ability.component.codec.aes.AesKeyManager;
import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CloseUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * CacheLoader为缓存加载类<br>
 */

public class CacheLoader<E extends HttpEvent, R extends HttpResponse> {
    private static final String TAG = "HttpCache";

    // 缓存的文件大小：最大3M
    private static final long MAX_HTTP_CACHE_SIZE = 1024L * 1024L * 3L;

    /**
     * Supplies the cache key that selects the file and the flag that decides whether the file's
     * content is decrypted.
     */
    private final HttpRequest transport;

    /**
     * 构造函数
     *
     * @param transport 底层使用的网络引擎
     */
    public CacheLoader(HttpRequest transport) {
        this.transport = transport;
    }

    /**
     * 从持久化的缓存中加载结果<br>
     *
     * @param converter 事件转换器<br>
     * @return 转换后的结果<br>
     */
    public R load(Converter<E, R, HttpRequest, String> converter) throws IOException {
        // A null converter becomes an IOException, so it reaches callers through the same checked
        // exception as read failures.
        if (null == converter) {
            throw new IOException("Null object converter input");
        }
        return loadFromCache(converter);
    }

    /**
     * 采用转换器和传输通道，来加载缓存
     *
     * @param converter 请求转换器
     * @return 返回结果
     * @throws IOException IO异常抛出
     */
    private R loadFromCache(Converter<E, R, HttpRequest, String> converter) throws IOException {
        // Stays null when no file is mapped or the file is missing, too large or cannot be opened;
        // the converter is then called with null.
        String res = null;
        InputStream inputStream = null;
        FileInputStream fis = null;

        File file = null;

        try {
            // The file path comes from the singleton cache mapper built in HttpCacheManager, the
            // same one CacheUtil.isCached consults.
            file = HttpCacheManager.getInstance().getCache().fileFor(transport.getCacheKey());

            if (null != file && file.exists()) {

                HviLogger.debug(TAG, "doCacheLoading,read file");

                try {
                    // 读取之前对缓存文件的大小进行判断，超过最大值不做处理
                    if (file.length() >= MAX_HTTP_CACHE_SIZE) {
                        // The limit is 3,145,728 bytes, and because the test is >= a file of
                        // exactly that size is also skipped, leaving res null.
                        HviLogger.warn(TAG, "invalid cache file!");
                    } else {
                        fis = new FileInputStream(file);
                        inputStream = new BufferedInputStream(fis);
                        // readStream closes the buffered stream itself; the finally block below
                        // closes it and the file stream again.
                        res = readStream(inputStream);

                        // The file is decrypted only when isNeedEncryptCache() is true. This must match
                        // the encrypt flag the file was written with, or the content cannot be
                        // read back.
                        boolean isNeedEncryptCache = transport.isNeedEncryptCache();
                        HviLogger.debug(TAG, "isNeedEncryptCache: " + isNeedEncryptCache);
                        // The key comes from AesKeyManager.getRandomKey(), the same source
                        // CacheSaver encrypts with.
                        String cache = isNeedEncryptCache ? AesCipher.decrypt(res, AesKeyManager.getRandomKey()) : res;
                        res = cache;
                    }
                } catch (FileNotFoundException e) {
                    HviLogger.error(TAG, "load cache error，file invalid!");
                }
            }
        } finally {
            // An IOException from readStream still propagates once the streams are closed, and in
            // that case the converter is never called.
            CloseUtils.closeQuietly(fis);
            CloseUtils.closeQuietly(inputStream);
        }

        // 相应转换和处理
        return converter.convertResponse(res);
    }

    /**
     * 读取输入流<br>
     *
     * @param in 输入流<br>
     * @return 返回读取到的字符串<br>
     * @throws IOException 异常<br>
     */
    protected String readStream(InputStream in) throws IOException {
        if (in == null) {
            throw new IllegalArgumentException("HTTP response stream is null");
        }

        // Copies the input in 1 KB chunks into a buffer that starts at 4 KB and grows as needed.
        // All bytes are then decoded at once as UTF-8, so multi-byte characters split across
        // chunks stay intact.
        byte[] buf = new byte[1024];
        int byteCount;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream(4096);
            while ((byteCount = in.read(buf)) != -1) {
                out.write(buf, 0, byteCount);
            }
            return out.toString(getCharsetName());
        } finally {
            // The stream passed in is closed here, so callers cannot read from it afterwards.
            CloseUtils.closeQuietly(in);
            CloseUtils.closeQuietly(out);
        }
    }

    /**
     * 获取字符编码模式
     *
     * @return 字符编码模式
     */
    private String getCharsetName() {
        // 默认使用UTF-8
        return "UTF-8";
    }
}
