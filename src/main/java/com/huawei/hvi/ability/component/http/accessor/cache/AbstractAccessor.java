/*
 * Base for request handlers that hold one MessageContext and one Converter, both fixed at
 * construction. getMessageContext fulfils RequestHandler, and subclasses call getConverter to turn
 * events into outgoing requests and raw replies into responses.
 */
package com.huawei.hvi.ability.component.http.accessor.cache;

import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.MessageContext;
import com.huawei.hvi.ability.component.http.accessor.RequestHandler;

public abstract class AbstractAccessor<E extends HttpEvent, R extends HttpResponse, OE, OR> implements RequestHandler<E, R> {

    private final MessageContext config;

    private final Converter<E, R, OE, OR> converter;

    /**
     * Neither argument is checked here; CacheableAccessor.process rejects a null converter with an
     * IOException and replaces a null config with a fresh RequestContext.
     */
    public AbstractAccessor(MessageContext config, Converter<E, R, OE, OR> converter) {
        this.config = config;
        this.converter = converter;
    }

    @Override
    public MessageContext getMessageContext() {
        return this.config;
    }

    public Converter<E, R, OE, OR> getConverter() {
        return converter;
    }
}
