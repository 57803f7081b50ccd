package com.huawei.hvi.request.api.cloudservice.converter;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.request.api.AppContext;

/**
 * Converter using the user service URL; adds the tag to each request.
 *
 */
public abstract class UserServiceConverter<E extends HttpEvent, R extends HttpResponse> extends BaseCloudServiceConverter<E, R> {
    @Override
    protected String getDefaultDomain() {
        // Used unless a subclass overrides it, as PayServiceConverter and RightsServiceConverter do.
        return AppContext.getServerConfig().getUserServiceUrl();
    }

    @Override
    protected void customizeRequest(HttpRequest request) {
        // Subclasses that override this call super first so the tag is kept.
        addTag(request);
    }
}
