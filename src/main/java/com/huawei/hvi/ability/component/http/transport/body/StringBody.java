/*
 * Wraps a string as a request body. The string is encoded once in the constructor with the given
 * charset, and those stored bytes supply both the length and the data written to the connection.
 * toString returns the original text.
 */
package com.huawei.hvi.ability.component.http.transport.body;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 以指定字符集编码的字符串请求体
 *
 */
public class StringBody implements HttpBody {
    private final String content;

    private final byte[] bytes;

    /**
     * @param content 请求体内容
     * @param charset 字符集
     * @throws UnsupportedEncodingException 字符集不支持
     */
    public StringBody(String content, String charset) throws UnsupportedEncodingException {
        // A null content becomes the empty string, so the body then has length zero and writes
        // nothing.
        this.content = content == null ? "" : content;
        // Encoding happens here, so an unknown charset fails when the body is built, not later
        // when it is written.
        this.bytes = this.content.getBytes(charset);
    }

    @Override
    public long getLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
        out.flush();
    }

    @Override
    public String toString() {
        return content;
    }
}
