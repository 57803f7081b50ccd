/*
 * Turns an event into a cacheable POST request with a JSON body. The URL comes from the event's
 * own domain or the subclass default domain. The converter gathers content type, app version, app
 * id, app key and country code into RequestParams, runs the subclass fillBody hook, and then
 * serializes the whole event with fastjson as the UTF-8 body. Finally it validates the params
 * against the event and lets ParamFiller merge them into the request. Subclasses may override
 * fillBody and getDefaultDomain.
 */
package com.huawei.hvi.request.api.sns.converter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.converter.StringResponseConverter;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.transport.body.StringBody;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.params.RequestParams;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamFiller;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;

import java.io.IOException;

import org.json.JSONException;

public abstract class ActiveMsgConverter<E extends HttpEvent, R extends HttpResponse> extends
        StringResponseConverter<E, R> {
    private static final String TAG = "ActiveMsgConverter";

    @Override
    public HttpRequest convertRequest(E event) throws IOException, ParameterException {
        String url = buildUrl(event);
        HttpRequest request = new HttpRequest(HttpMethod.POST, url);
        RequestParams params = new RequestParams();

        // set cache flag
        request.getContext().setCacheable(true);

        // set parameter
        params.setContentType("application/json; charset=UTF-8");
        params.setAppVersion(String.valueOf(PackageUtils.getCurrentVersionCode()));
        params.setAppId(AppContext.getInstance().getAppId());
        params.setAppKey(AppContext.getInstance().getAppKey());

        String countryCode = AppContext.getInstance().getCountryCode();
        // An empty or null country code from AppContext falls back to "CN", so the parameter is
        // always set.
        if (!TextUtils.isEmpty(countryCode)) {
            params.setCountryCode(countryCode);
        } else {
            params.setCountryCode("CN");
        }

        // fill body
        try {
            // The hook runs before the event is serialized, so any change it makes to the event
            // reaches the body. A JSONException is only logged and the request is still built.
            fillBody(event, request);
        } catch (JSONException e) {
            HviLogger.error(TAG, "JSONException :" + e.toString());
        }
        // convert event to String
        String body = JSON.toJSONString(event);
        request.setBody(new StringBody(body, "UTF-8"));

        params.setEvent(event);
        ValidateUtil.validate(params, event);
        return ParamFiller.addParamsToRequest(params, request,  event);
    }

    @NonNull
    private String buildUrl(E event) throws IOException {
        String url;
        if (StringUtils.isNotEmpty(event.getDomain())) {
            event.setDomainName(event.getDomain());
            url = event.getDomain() + event.getInterfaceName();
        } else {
            String defaultDomain = getDefaultDomain();
            event.setDomainName(defaultDomain);
            url = defaultDomain + event.getInterfaceName();
        }
        return url;
    }

    /**
     * fill body
     *
     * @param event HttpEvent
     * @param request HttpRequest
     * @throws JSONException Exception
     */
    protected void fillBody(E event, HttpRequest request) throws JSONException {

    }


    /**
     * Returns an empty string unless overridden. With no event domain either, the URL is then just
     * the interface name.
     */
    protected String getDefaultDomain() throws IOException {
        return "";
    }
}
