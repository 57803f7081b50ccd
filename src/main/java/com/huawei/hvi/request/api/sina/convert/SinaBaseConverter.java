/*
 * Base converter for the Sina-named requests, turning an event into a form-encoded POST.
 * convertRequest tags the event, builds the URL from the base URL plus the interface name, and
 * prepares headers. The headers hold the bearer token, version code, device model and timestamp,
 * and a gsid form parameter is added. It then lets the subclass fillRequest add the body, applies
 * and validates the headers against the event, and merges everything into the request. Replies go
 * through the subclass parseResponse, and the base URL falls back to a built-in default when the
 * config is empty.
 */
package com.huawei.hvi.request.api.sina.convert;

import android.os.Build;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.exception.SpecParameterException;
import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.header.SinaRequestHeaders;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamFiller;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;
import com.huawei.hvi.request.api.sina.event.SinaBaseEvent;

import java.io.IOException;

/**
 * SinaBaseConverter
 */
public abstract class SinaBaseConverter<E extends SinaBaseEvent, R extends HttpResponse>
        implements Converter<E, R, HttpRequest, String> {
    private static final String LOG_TAG = "SinaMsgConverter";

    @Override
    public HttpRequest convertRequest(E request) throws ParameterException {
        // Tags the event with ServerType 3 and its domain name before anything else is built.
        request.addMoreMsg("ServerType", 3);
        request.setDomainName(getBaseUrl());

        // Plain concatenation with no separator added: base "B" and interface "x" give "Bx", so
        // one of the two must supply the slash.
        String urlStr = getBaseUrl() + request.getInterfaceName();

        HttpRequest httpRequest = new HttpRequest(HttpMethod.POST, urlStr);

        SinaRequestHeaders header = new SinaRequestHeaders();
        header.setContentType("application/x-www-form-urlencoded; charset=UTF-8");

        String sinaToken = AppContext.getSinaConfig().getSinaToken();
        // An empty token aborts conversion with SpecParameterException 900013, except for events
        // whose data source is 1001; those continue with an empty token.
        if (request.getDataFrom() != 1001 && StringUtils.isEmpty(sinaToken)) {
            HviLogger.warn(LOG_TAG, "convertEvent online event failed for SinaToken is empty");
            throw new SpecParameterException(900013,
                    "SinaToken is empty!");
        }

        header.setAuthorization("Bearer " + sinaToken);
        header.setVersionCode(String.valueOf(PackageUtils.getCurrentVersionCode()));
        String gsid = AppContext.getSinaConfig().getGsid();
        // The gsid is always added as a form parameter; an empty value is only logged, not
        // rejected.
        httpRequest.addFormParam("gsid", gsid);
        if (StringUtils.isEmpty(gsid)) {
            HviLogger.warn(LOG_TAG, "Gsid is empty! Uri:" + request.getInterfaceName());
        }
        header.setModel(Build.MODEL);
        header.setTimestamp(String.valueOf(System.currentTimeMillis()));

        // The subclass adds its body before the headers are applied and validated, so validation
        // sees the fully filled event.
        fillRequest(request, httpRequest);

        header.applyEvent(request);

        ValidateUtil.validate(header, request);

        // The returned request is whatever ParamFiller produces from the headers, the built
        // request and the event.
        return ParamFiller.addParamsToRequest(header, httpRequest, request);
    }

    /**
     * The cast is unchecked, so each subclass's parseResponse must return an instance of R.
     */
    @SuppressWarnings("unchecked")
    @Override
    public R convertResponse(String response) throws IOException {
        return (R) parseResponse(response);
    }

    /**
     * 解析应答
     *
     * @param response 应答体
     * @return 响应
     * @throws IOException IO异常
     */
    public abstract Object parseResponse(Object response) throws IOException;

    /**
     * getBaseUrl
     *
     * @return String
     */
    protected String getBaseUrl() {
        // Read fresh on every call; convertRequest calls it twice, for the domain name and for the
        // URL.
        String url = AppContext.getSinaConfig().getBaseUrl();
        if (StringUtils.isEmpty(url)) {
            // 取默认地址
            url = "https://ug.edm.weibo.cn";
        }

        return url;
    }

    /**
     * 更新原有的请求构造生成的请求实体
     * 
     * @param baseEvent
     *            原始的Event
     * @param request
     *            构造出的HttpRequest
     */
    protected abstract void fillRequest(E baseEvent, HttpRequest request);
}
