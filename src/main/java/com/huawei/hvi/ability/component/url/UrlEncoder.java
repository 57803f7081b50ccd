/*
 * Process-wide singleton that form-encodes a full address with the default charset. Characters
 * such as / : ? & become percent escapes, so the result can serve as a key or file name.
 */
package com.huawei.hvi.ability.component.url;

import com.huawei.hvi.ability.util.CharsetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 把完整地址编码成可作为键(缓存文件名, 数据库键)使用的字符串
 *
 */
public final class UrlEncoder {
    private static final UrlEncoder INSTANCE = new UrlEncoder();

    private UrlEncoder() {
    }

    public static UrlEncoder getInstance() {
        return INSTANCE;
    }

    /**
     * @param url 原始地址
     * @return 编码后的地址, null保持为null
     */
    public String encode(String url) {
        if (url == null) {
            return null;
        }
        try {
            return URLEncoder.encode(url, CharsetUtils.getDefaultCharset());
        } catch (UnsupportedEncodingException e) {
            // If the default charset is unsupported, the address is returned unchanged, so the key
            // is not encoded.
            return url;
        }
    }
}
