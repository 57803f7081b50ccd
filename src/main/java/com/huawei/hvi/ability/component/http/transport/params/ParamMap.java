/*
 * Collects request parameters in insertion order as name and value pairs and writes them as a URL
 * query string. Each part is encoded with the charset chosen at construction. add always appends,
 * while put can skip a name that is already present. appendTo joins the query onto an address with
 * ? or &, depending on whether the address already has a ?.
 */
package com.huawei.hvi.ability.component.http.transport.params;

import com.huawei.hvi.ability.util.CharsetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 有序的请求参数表, 同名参数可以重复, 输出为URL编码的 name=value&amp;... 形式
 *
 */
public class ParamMap {
    private final String charset;

    /**
     * A list rather than a map, so order is kept and a name may appear more than once.
     */
    private final List<String[]> params = new ArrayList<>();

    /**
     * @param charset 参数编码所用字符集
     */
    public ParamMap(String charset) {
        this.charset = CharsetUtils.getSupportedCharset(charset);
    }

    /**
     * 追加参数
     *
     * @param name name
     * @param value value
     */
    public void add(String name, String value) {
        params.add(new String[] {name, value});
    }

    /**
     * 增加参数
     *
     * @param name name
     * @param value value
     * @param addIfAbsent true时仅在同名参数不存在时增加, false时总是追加
     */
    public void put(String name, String value, boolean addIfAbsent) {
        if (addIfAbsent) {
            // Linear scan with an exact, case-sensitive match. A null name never matches anything,
            // so a null name is always appended.
            for (String[] param : params) {
                if (param[0] != null && param[0].equals(name)) {
                    return;
                }
            }
        }
        add(name, value);
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    public boolean hasParams() {
        return !params.isEmpty();
    }

    /**
     * 把参数拼接到地址后, 地址已带参数时以 &amp; 连接
     *
     * @param url 地址
     * @return 带参数的地址
     */
    public String appendTo(String url) {
        String query = toString();
        // A null address yields the bare query string with no leading ?.
        if (url == null) {
            return query;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] param : params) {
            // The separator goes only between pairs, so a single pair gives "a=1" with no trailing
            // &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(param[0])).append('=').append(encode(param[1]));
        }
        return sb.toString();
    }

    private String encode(String text) {
        // A null name or value is written as empty, so put("k", null, false) produces "k=".
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
