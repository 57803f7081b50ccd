package com.huawei.hvi.request.api.epg.request;

import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.exception.SessionExpiredException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.RequestConverter;
import com.huawei.hvi.request.api.epg.resp.BaseEpgResp;

import java.io.IOException;

/**
 * EpgRequest. Base request for all Epg service requests, provides common
 * functions
 * 
 */
public abstract class EpgRequest<E extends HttpEvent, R extends BaseEpgResp>
    extends RequestConverter<E, R, HttpRequest, String> {

    /**
     * Requires to construct a request object
     * @param event Target Event
     * @return the Request
     * @throws IOException IO Exception cause by internet
     */
    @Override
    public HttpRequest buildHttpRequest(E event) throws IOException {
        // The event's own domain takes precedence over getBaseUrl(). Either way the interface name
        // is appended directly.
        String url = buildUrl(event);
        HttpRequest req = new HttpRequest(getHttpMethod(), url);
        req.getContext().setRequestOptions(AppContext.getHttpSettings().getRequestOptions());
        req.addHeader("Content-Type", "application/json; charset=UTF-8");
        req.addHeader("x-himovie-appId", AppContext.getClientInfo().getAppId());
        req.addHeader("x-himovie-appVer", String.valueOf(PackageUtils.getCurrentVersionCode()));

        // The header is skipped only on null. An empty country string is still sent.
        String country = getCountry(event);
        if (country != null) {
            req.addHeader("x-himovie-country", country);
        }

        String userId = AppContext.getClientInfo().getUserId();
        if (StringUtils.isNotEmpty(userId)) {
            req.addHeader("x-himovie-userId", userId);
        }
        // This runs after the common headers are set, so a subclass can add to them.
        addCustomHeaders(event, req);
        return req;
    }

    /**
     * No separator is inserted: domain "D" and interface "/x" give "D/x". The default empty base
     * URL leaves just the interface name.
     */
    protected String buildUrl(E event) {
        return StringUtils.isNotEmpty(event.getDomain())
                ? event.getDomain() + event.getInterfaceName()
                : getBaseUrl() + event.getInterfaceName();
    }

    /**
     * Parses the response and checks whether the session has expired
     * @param content response json
     * @return R
     * @throws IOException IO Exception
     */
    @Override
    public R fetchResponse(String content) throws IOException {
        // The session check runs before returning, so callers never receive a response that
        // reports an expired session.
        R r = (R) parseResponse(content);
        checkSessionExpired(r);
        return r;
    }

    /**
     * Add custom headers
     * @param event event
     * @param req http request
     * @throws IOException exception
     */
    protected abstract void addCustomHeaders(E event, HttpRequest req) throws IOException;

    /**
     * POST unless a subclass overrides it.
     */
    protected HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    protected String getBaseUrl() {
        return "";
    }

    /**
     * Country sent in the x-himovie-country header: the configured country code by default.
     *
     * @param event 事件
     * @return 国家码, null 不发送
     */
    protected String getCountry(E event) {
        return AppContext.getSession().getCountryCode();
    }

    /**
     * Publishes a session failure event and throws when the response reports an expired session
     */
    private void checkSessionExpired(R r) throws IOException {
        // The event is published before throwing, so listeners get the error code even though the
        // request itself fails with an exception.
        if (r.isExpired()) {
            int errCode = r.getErrorCode();
            EventMessage msg = new EventMessage("com.huawei.hvi.request.ACT_SESSION_FAILED");
            msg.putIntExtra("param_error_code", errCode);
            EventBusManager.getEventBus().getPublisher().publish(msg);
            throw new SessionExpiredException("Session Expired!");
        }
    }
}
