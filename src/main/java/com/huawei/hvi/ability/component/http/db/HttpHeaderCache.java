/*
 * Holds one cached pair of header values, a last-modify string and an expiry string, under a cache
 * key; it is the row type that HttpHeaderCacheDao reads and writes.
 */
package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.json.CustomFieldHolder;

/**
 * 用于缓存httpheader的对象。
 */

public class HttpHeaderCache extends CustomFieldHolder {
    /**
     * This is the row's primary key. The DAO treats an entity whose key is null as having no key.
     */
    private String cacheKey;
    private String lastModify;
    private String expires;

    /**
     * Leaves all three fields null until they are set.
     */
    public HttpHeaderCache() {
    }

    public HttpHeaderCache(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public HttpHeaderCache(String cacheKey, String lastModify, String expires) {
        this.cacheKey = cacheKey;
        this.lastModify = lastModify;
        this.expires = expires;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }


}
