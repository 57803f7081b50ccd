/*
 * Stores and looks up cached header values by cache key in the hvi_http_cache.db database. The
 * constructor resolves the DAO once from the base class's session. getLastModify and getExpires
 * both read through queryCache and each returns one field of the matched row, or null if nothing
 * matched. If the session is missing, the DAO stays null, every read returns null and a warning is
 * logged.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.db.manager.base.BaseDbManager;
import com.huawei.hvi.ability.util.CollectionUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * HttpHeaderCache数据库管理类
 */

public class HttpHeaderCacheManager extends BaseDbManager<HttpHeaderCache> {

    /**
     * http头部缓存
     */
    private HttpHeaderCacheDao headerCacheDao = null;

    /**
     * 构造方法，获取HttpHeaderCacheDao
     */
    public HttpHeaderCacheManager() {
        super(HttpHeaderCache.class, "hvi_http_cache.db");
        if (daoSession != null) {
            // Fetches the DAO by the name string "HttpHeaderCacheDao" and casts it. If daoSession
            // is null, the field stays null and queryCache falls back to returning null.
            headerCacheDao = (HttpHeaderCacheDao) daoSession.getDao("HttpHeaderCacheDao");
        }
    }

    /**
     * 保存HttpHeader到数据库
     * @param httpHeaderCache HttpHeaderCache对象
     * @param cacheKey 缓存键
     */
    public void saveHeader(HttpHeaderCache httpHeaderCache, String cacheKey) {
        // Delegates entirely to the inherited buildResult, passing the entity and the key.
        buildResult(httpHeaderCache, cacheKey);
    }

    private HttpHeaderCache queryCache(String cacheKey) {
        HttpHeaderCache result = null;
        if (headerCacheDao != null) {
            // A null key returns null without querying and without logging, unlike the missing-DAO
            // case.
            if (cacheKey != null) {
                WhereCondition condition = HttpHeaderCacheDao.Properties.cacheKey.eq(cacheKey);
                List<HttpHeaderCache> cacheList = headerCacheDao.queryBuilder().where(condition).list();
                if (!CollectionUtils.isEmpty(cacheList)) {
                    // CACHE_KEY is the primary key, so at most one row can match, and the first
                    // one is taken.
                    result = cacheList.get(0);
                }
            }
        } else {
            HviLogger.warn("HttpHeaderCacheManager", "httpHeaderCacheDao is null");
        }
        return result;
    }

    /**
     * 从缓存中取出相应缓存键的最后修改时间。
     * 
     * @param cacheKey 缓存键
     * @return 最后存储的最后修改时间。
     */
    public String getLastModify(String cacheKey) {
        String result = null;
        HttpHeaderCache cache = queryCache(cacheKey);
        if (cache != null) {
            // This may be "" rather than null when the row exists but LAST_MODIFY is NULL, because
            // readEntity maps NULL columns to empty strings. A null result means no row was found,
            // the key was null, or there was no DAO.
            result = cache.getLastModify();
        }
        return result;
    }

    /**
     * 从缓存中取出相应缓存键的过期时间。
     * 
     * @param cacheKey 缓存键
     * @return 最后过期时间。
     */
    public String getExpires(String cacheKey) {
        String result = null;
        HttpHeaderCache cache = queryCache(cacheKey);
        if (cache != null) {
            // Follows the same rule as getLastModify: "" for a stored NULL expiry, and null when
            // no row was found.
            result = cache.getExpires();
        }
        return result;
    }
}
