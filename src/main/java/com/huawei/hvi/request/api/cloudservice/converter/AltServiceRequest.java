package com.huawei.hvi.request.api.cloudservice.converter;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.request.api.AppContext;

/**
 * Default service converter whose default domain is the alternative service URL.
 *
 */
public abstract class AltServiceRequest<E extends HttpEvent, R extends HttpResponse>
        extends DefaultServiceRequest<E, R> {
    @Override
    protected String getDefaultDomain() {
        // Default domain is the alternative service URL. The tag handling is inherited.
        return AppContext.getServerConfig().getAltServiceUrl();
    }
}
