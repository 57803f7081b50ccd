/*
 * Answers an HttpEvent either from cached data or from the network, depending on
 * event.getDataFrom(). process converts the event to an HttpRequest, whose cache key drives the
 * choice. A value of 1001 loads through the subclass's loadFromCache. A value of 1002, when the
 * key is cached, first checks the stored Expires header and returns a synthetic 900007 response
 * while that time is still ahead. Every other case runs an HttpExecutor with the subclass's
 * parser, converts the result, stamps it with the current time and may pass it to saveToCache.
 */
package com.huawei.hvi.ability.component.http.accessor.cache;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpExecutor;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.MessageContext;
import com.huawei.hvi.ability.component.http.cache.CacheUtil;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.RequestContext;
import com.huawei.hvi.ability.component.http.transport.ResponseParser;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.TimeUtils;

import java.io.IOException;

public abstract class CacheableAccessor<E extends HttpEvent, R extends HttpResponse> extends AbstractAccessor<E, R, HttpRequest, String> {
    /**
     * Never changed within this class, so every executor here follows redirects.
     */
    private boolean followRedirects = true;

    public CacheableAccessor(MessageContext config, Converter<E, R, HttpRequest, String> converter) {
        super(config, converter);
    }

    public CacheableAccessor(Converter<E, R, HttpRequest, String> converter) {
        this(new MessageContext(), converter);
    }

    @Override
    public R process(E event) throws IOException, ParameterException {
        R response;
        Converter<E, R, HttpRequest, String> converter = getConverter();
        if (converter == null) {
            throw new IOException("No message converter!");
        }

        HttpRequest httpMessage = converter.convertRequest(event);

        // The cache key is also the lookup URL for the cache and for the stored headers; a null
        // key sends a 1002 event down the network path.
        String url = httpMessage.getCacheKey();
        // 1001: read from cache only
        if (event.getDataFrom() == 1001) {
            // For cache-only reads, the cacheTime set on the response comes from the stored
            // Expires header, not from the current time.
            long cacheTime = getCacheMaxAge(url);
            response = loadFromCache(httpMessage, event);
            response.setCacheTime(cacheTime);
        } else if (event.getDataFrom() == 1002 && url != null && CacheUtil.getInstance().isCached(url)) {
            HttpHeaderCacheManager headManager = new HttpHeaderCacheManager();
            String cacheExpires = headManager.getExpires(url);
            long cacheTime = getCacheMaxAge(url);
            // compareTo below is lexicographic, which matches time order for this fixed-width
            // yyyyMMddHHmmss pattern when the stored Expires uses the same pattern; a null Expires
            // takes the network branch.
            String currentTime = TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMddHHmmss");
            HviLogger.info("HttpClient", event.getInterfaceName() + " cacheExpires: " + cacheExpires + ", curTime: " + currentTime);
            // cached data still valid: answer with the "not expired" code instead of a request
            if (cacheExpires != null && currentTime != null && cacheExpires.compareTo(currentTime) > 0) {
                // The reply is built by passing {"retCode":"900007"} through the converter, so
                // callers get an ordinary response object and no request is sent.
                String errorCode = String.valueOf(900007);
                HviLogger.warn("HttpClient", event.getInterfaceName() + " request is not expired, errorCode = " + errorCode);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("retCode", errorCode);
                response = converter.convertResponse(jsonObject.toString());
                response.setCacheTime(cacheTime);
            } else {
                RequestContext request = getMessageContext();
                if (request == null) {
                    request = new RequestContext();
                }

                HttpExecutor executor = new HttpExecutor(httpMessage, request);
                executor.setFollowRedirects(followRedirects);

                String data = executor.execute(createParser());
                response = converter.convertResponse(data);
                // Network responses carry the fetch time in milliseconds as cacheTime, while the
                // cached and not-expired paths carry the value from getCacheMaxAge.
                response.setCacheTime(System.currentTimeMillis());
                // Saving happens only when isNeedResponseCache() returns false; the subclass's
                // saveToCache then applies its own checks.
                if (!response.isNeedResponseCache()) {
                    saveToCache(httpMessage, response, data);
                }
            }
        } else {
            RequestContext request = getMessageContext();
            if (request == null) {
                request = new RequestContext();
            }

            HttpExecutor executor = new HttpExecutor(httpMessage, request);
            executor.setFollowRedirects(followRedirects);

            String data = executor.execute(createParser());
            response = converter.convertResponse(data);
            response.setCacheTime(System.currentTimeMillis());
            if (!response.isNeedResponseCache()) {
                saveToCache(httpMessage, response, data);
            }
        }

        return response;
    }

    /**
     * get cache maxAge in milliseconds
     * @param cacheURL cache url
     * @return cache maxAge in milliseconds
     */
    private long getCacheMaxAge(String cacheURL) {
        long cacheTime = 0;
        HttpHeaderCacheManager headManager = new HttpHeaderCacheManager();
        String cacheExpires = headManager.getExpires(cacheURL);
        long expiresTime = TimeUtils.parseDefaultTime(cacheExpires);
        // Takes the parsed Expires time, subtracts 1,800,000 ms (30 minutes) and clamps the result
        // to 0 when it is not positive. For example, an Expires parsed as 5,000,000 gives
        // 3,200,000, and one parsed as 1,000,000 gives 0.
        cacheTime = expiresTime - 1800000L;
        if (cacheTime <= 0) {
            cacheTime = 0;
        }
        return cacheTime;
    }

    /**
     * Must return a non-null response, because process calls setCacheTime on it straight away.
     */
    protected abstract R loadFromCache(HttpRequest request, E event) throws IOException;

    /**
     * Receives the raw string from the executor along with its converted response, so
     * implementations can store the unparsed body.
     */
    protected abstract void saveToCache(HttpRequest request, R response, String data);

    protected abstract ResponseParser<String> createParser();
}
