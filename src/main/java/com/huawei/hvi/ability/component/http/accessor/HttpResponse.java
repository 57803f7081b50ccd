package com.huawei.hvi.ability.component.http.accessor;

import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * Base class for the Http response object.
 */
public abstract class HttpResponse {
    /**
     * Created on the first addMoreMsg call, so it stays null until then, and getMoreMsg treats
     * that as "no value".
     */
    private HashMap<String, Object> moreMsg;

    private long mCacheTime;


    private boolean isFromNetWork = false;

    public long getCacheTime() {
        return mCacheTime;
    }

    public void setCacheTime(long cacheTime) {
        mCacheTime = cacheTime;
    }

    public boolean isFromNetWork() {
        return isFromNetWork;
    }

    public void setFromNetWork(boolean fromNetWork) {
        isFromNetWork = fromNetWork;
    }

    /**
     * Returns whether this response needs to be cached.
     *
     * @return True if this response needs to be cached, false otherwise.
     */
    public abstract boolean isNeedResponseCache();

    /**
     * Returns whether this response is successful.
     *
     * @return True if this response is successful, false otherwise.
     */
    public abstract boolean isResponseSuccess();

    /**
     * Response result message code.
     *
     * @return Response result message code.
     */
    public abstract String getResponseResultCode();

    /**
     * If the response have last modify message.
     *
     * @return Response have last modify message.
     */
    public abstract boolean isResponseHavelastModify();

    /**
     * Creates the map on first use. A repeated key replaces the earlier value.
     */
    public void addMoreMsg(String key, Object value) {
        if (moreMsg == null) {
            moreMsg = new HashMap<>();
        }
        moreMsg.put(key, value);
    }

    /**
     * Returns null in three cases: nothing was ever added, the key is absent, or the key was
     * stored with a null value.
     */
    @Nullable
    public Object getMoreMsg(String key) {
        if (moreMsg == null) {
            return null;
        }
        return moreMsg.get(key);
    }
}
