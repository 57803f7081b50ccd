/*
 * Holds per-request attributes in a map. A Boolean true stored under "aborted" makes
 * checkAborted() throw AbortRuntimeException.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.component.exception.AbortRuntimeException;
import com.huawei.hvi.ability.util.CastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * RequestContext
 *
 */

public class RequestContext {
    private final Map<String, Object> attributes = new HashMap<>();

    /**
     * Null keys or values are ignored, so an attribute cannot be cleared by passing null.
     */
    public void setAttribute(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        attributes.put(key, value);
    }

    public boolean isAborted() {
        Boolean result = CastUtils.castTo(attributes.get("aborted"), Boolean.class);
        return result != null && result;
    }

    public void checkAborted() {
        if (isAborted()) {
            throw new AbortRuntimeException();
        }
    }
}
