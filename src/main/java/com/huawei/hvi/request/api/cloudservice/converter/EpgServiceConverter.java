package com.huawei.hvi.request.api.cloudservice.converter;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.request.api.AppContext;

/**
 * Converter whose default domain is the EPG service URL.
 *
 */
public abstract class EpgServiceConverter<E extends HttpEvent, R extends HttpResponse> extends BaseCloudServiceConverter<E, R> {
    @Override
    protected String getDefaultDomain() {
        // Default domain is the EPG service URL.
        return AppContext.getServerConfig().getEpgServiceUrl();
    }
}
