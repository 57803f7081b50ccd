package com.huawei.hvi.ability.component.http.transport.body;

import java.io.UnsupportedEncodingException;

/**
 * 表单等字符串请求体
 *
 */
public class FormBody extends StringBody {
    /**
     * @param content 请求体内容
     * @param charset 字符集
     * @throws UnsupportedEncodingException 字符集不支持
     */
    public FormBody(String content, String charset) throws UnsupportedEncodingException {
        super(content, charset);
    }
}
