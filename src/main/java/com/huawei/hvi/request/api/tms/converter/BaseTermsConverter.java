/*
 * Builds form-encoded POST requests for terms APIs. The URL is the server-config domain followed
 * by the interface URI. The base sets the content type and the subclass API name in
 * FormRequestParams and marks the request cacheable. The subclass fillRequest then adds form
 * fields, after which the params are validated and merged into the request by ParamFiller.
 * Subclasses supply getApiName and fillRequest.
 */
package com.huawei.hvi.request.api.tms.converter;

import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.converter.StringResponseConverter;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.params.FormRequestParams;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamFiller;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.io.IOException;

public abstract class BaseTermsConverter<E extends HttpEvent, R extends HttpResponse> extends
        StringResponseConverter<E, R> {

    @Override
    public HttpRequest convertRequest(E event) throws IOException, ParameterException {
        // getDomain reads the server config on each call, here and again for the recorded domain
        // name.
        String url = getDomain() + event.getInterfaceEnum().getUri();
        event.setDomainName(getDomain());
        HttpRequest request = new HttpRequest(HttpMethod.POST, url);
        FormRequestParams params = new FormRequestParams();

        // Set content type and API name
        params.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
        params.setApiName(getApiName());
        // Set cache flag
        request.getContext().setCacheable(true);

        //parameter fill body
        fillRequest(event, request);
        params.setEvent(event);
        ValidateUtil.validate(params, event);

        return ParamFiller.addParamsToRequest(params, request, event);
    }

    /**
     * An empty or null configured domain falls back to the config's default domain.
     */
    protected String getDomain() {
        String domain = AppContext.getServerConfig().getDomain();
        if (StringUtils.isEmpty(domain)) {
            return AppContext.getServerConfig().getDefaultDomain();
        }
        return domain;
    }

    /**
     * API name placed into the form params, such as "as.user.query" in a subclass.
     */
    protected abstract String getApiName();

    /**
     * fill body
     *
     * @param event the http event
     * @param request the http request
     */
    protected abstract void fillRequest(E event, HttpRequest request);
}
