/*
 * Implements the cache layer. Reads go through a fresh CacheLoader keyed by the request. Writes
 * hand the raw body to a CacheSaver for a file chosen by HttpCacheManager, and hand the headers to
 * HttpHeaderCacheHelper. Network replies are parsed as plain strings by StringResponseParser.
 */
package com.huawei.hvi.ability.component.http.accessor.cache;

import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.cache.CacheLoader;
import com.huawei.hvi.ability.component.http.cache.CacheSaver;
import com.huawei.hvi.ability.component.http.cache.HttpCacheManager;
import com.huawei.hvi.ability.component.http.cache.HttpHeaderCacheHelper;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.ResponseParser;
import com.huawei.hvi.ability.component.http.transport.parser.StringResponseParser;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StorageUtils;

import java.io.File;
import java.io.IOException;

public class HttpCacheAccessor<E extends HttpEvent, R extends HttpResponse> extends CacheableAccessor<E, R> {
    /**
     * Uses a new default MessageContext, so the superclass's executor always gets a non-null
     * request context.
     */
    public HttpCacheAccessor(Converter<E, R, HttpRequest, String> converter) {
        super(converter);
    }

    @Override
    protected ResponseParser<String> createParser() {
        return createHandler();
    }

    /**
     * Override point for a different StringResponseParser; createParser always delegates here.
     */
    protected StringResponseParser createHandler() {
        return new StringResponseParser();
    }

    @Override
    protected R loadFromCache(HttpRequest request, E event) throws IOException {
        // Only requests whose isNeedCache() is true may be answered from cache; any other
        // request fails with an IOException.
        if (request == null || !request.isNeedCache()) {
            throw new IOException("This request is not a cached request! " + event.getEventID());
        }

        // Any failure inside the loader, checked or not, is logged with its cause and rethrown as
        // a plain IOException, so process sees only IOException from this method.
        try {
            HviLogger.info("HttpClient", event.getInterfaceName() + " load from cache.");
            R response = buildCachedResponse(request);
            return response;
        } catch (Exception e) {
            HviLogger.errorWithMessage("HttpClient", "Http-CacheException " + event.getEventID(), e);
            throw new IOException("read cache exception!");
        }
    }

    @Override
    protected void saveToCache(HttpRequest request, R response, String data) {
        // Every Exception is caught and logged, so a failed save does not reach process; a null
        // request also ends up here, as a NullPointerException.
        try {
            // Saves only successful responses to requests with isNeedCache() true. A null
            // cache key also skips saving.
            if (!request.isNeedCache() || !response.isResponseSuccess()) {
                return;
            }

            HviLogger.info("HttpCache", "try to cache response.");

            String cacheURL = request.getCacheKey();
            if (cacheURL == null) {
                return;
            }

            File file = HttpCacheManager.getInstance().getCache().fileFor(cacheURL);
            // When the storage check fails, nothing is written: neither the body nor the headers.
            if (StorageUtils.hasEnoughStorage(1024L)) {
                CacheSaver saver = new CacheSaver(data, file, request.isNeedEncryptCache());
                saver.submit();
                HttpHeaderCacheHelper headHelper = HttpHeaderCacheHelper.getInstance();
                // Headers are saved from the same data string right after the body is handed to
                // submit, under the same cache URL that process and getCacheMaxAge read back.
                headHelper.saveHeaders(cacheURL, data);
            } else {
                HviLogger.warn("HttpCache", "no enough space to cache response.");
            }
        } catch (Exception e) {
            HviLogger.errorWithMessage("HttpCache", "error in cache saving.", e);
        }
    }

    private R buildCachedResponse(HttpRequest request) throws IOException {
        // A new loader is made on every call and is given this accessor's converter to build the
        // response.
        CacheLoader<E, R> loader = new CacheLoader<E, R>(request);
        return loader.load(getConverter());
    }
}
