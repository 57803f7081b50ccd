package com.huawei.hvi.request.api.cloudservice.converter;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.request.api.AppContext;

/**
 * Converter using the default service URL; adds the tag to each request.
 *
 */
public abstract class DefaultServiceRequest<E extends HttpEvent, R extends HttpResponse> extends BaseCloudServiceConverter<E, R> {
    @Override
    protected String getDefaultDomain() {
        // Used unless a subclass overrides it, as FallbackServiceRequest and AltServiceRequest do.
        return AppContext.getServerConfig().getDefaultServiceUrl();
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        // Subclasses that override this call super first so the tag is kept.
        addTag(request);
    }
}
