/*
 * Reads one query parameter from a URL string, returning null for empty input or when the
 * parameter is absent.
 */
package com.huawei.hvi.ability.util;

import android.net.Uri;

import com.huawei.hvi.ability.component.logging.HviLogger;

public final class UrlUtils {
    private static final String TAG = "UrlUtils";

    public static String getQueryParameter(String url, String key) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(key)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        try {
            // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs; that
            // case is logged and mapped to null.
            return uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            HviLogger.info(TAG, "UnsupportedOperationException:" + url + ",key" + key);
            return null;
        }
    }
}
