/*
 * Provides the response half of a Converter for String replies: convertResponse hands the raw
 * string to the subclass's decode, and convertRequest is left to subclasses.
 */
package com.huawei.hvi.ability.component.http.accessor.converter;

import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;

import java.io.IOException;

/**
 * http string返回值解析
 */
public abstract class StringResponseConverter<E extends HttpEvent, R extends HttpResponse> implements Converter<E, R, HttpRequest, String> {
    @Override
    public R convertResponse(String response) throws IOException {
        return decode(response);
    }

    /**
     * Receives the reply exactly as produced, including the synthetic retCode JSON that
     * CacheableAccessor builds.
     */
    protected abstract R decode(String json) throws IOException;
}
