package com.huawei.hvi.request.api.cloudservice.converter;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.request.api.AppContext;

/**
 * User service converter whose default domain is the pay service URL.
 *
 */
public abstract class PayServiceConverter<E extends HttpEvent, R extends HttpResponse> extends UserServiceConverter<E, R> {
    @Override
    protected String getDefaultDomain() {
        // Default domain is the pay service URL. The tag handling is inherited.
        return AppContext.getServerConfig().getPayServiceUrl();
    }
}
