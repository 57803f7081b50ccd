/*
 * Reads the whole response body into memory in 4 KB chunks, then decodes it with the given
 * encoding. It keeps the status code from the headers callback and the decoded body, and toString
 * reports both. The request context is checked once per chunk while reading.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

import com.huawei.hvi.ability.component.http.transport.RequestContext;
import com.huawei.hvi.ability.component.http.transport.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 把响应体读成字符串
 *
 */
public class StringResponseParser implements ResponseParser<String> {
    private int statusCode;

    private String body;

    @Override
    public void onResponseHeaders(int code, Map<String, List<String>> headers) {
        this.statusCode = code;
    }

    @Override
    public String parse(RequestContext context, InputStream input, String encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            // Runs after each read and before that chunk is stored, so a long body can be stopped
            // between reads.
            context.checkAborted();
            out.write(buffer, 0, read);
        }
        // Decoding happens once, after the stream ends, so a multi-byte character split across two
        // chunks still decodes correctly.
        body = out.toString(encoding);
        return body;
    }

    @Override
    public String toString() {
        return "status " + statusCode + ", body " + body;
    }
}
