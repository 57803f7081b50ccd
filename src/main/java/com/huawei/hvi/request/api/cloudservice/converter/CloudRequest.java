/*
 * Turns an HttpEvent into a JSON POST request and decodes the reply, leaving subclasses to supply
 * the body and an empty response. convertRequest builds the URL and fills a ParamContext with
 * content type, app id, version, country and language. It wraps the buildCommonParams output plus
 * buildBody into a UTF-8 string body and sets cache options. It then validates and hands the
 * context to ParamFiller. Subclasses can move the target by overriding getDomain, getPathPrefix
 * and getInterfacePath.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import android.os.Build;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.converter.StringResponseConverter;
import com.huawei.hvi.ability.component.http.cache.CacheUtil;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.body.StringBody;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamFiller;
import com.huawei.hvi.request.api.base.validate.context.ParamContext;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;
import com.huawei.hvi.request.api.cloudservice.bean.AppInfo;
import com.huawei.hvi.request.api.cloudservice.bean.DeviceInfo;
import com.huawei.hvi.request.api.cloudservice.bean.UserInfo;

import java.io.IOException;

/**
 * Converts common cloud POST requests.
 *
 */

public abstract class CloudRequest<E extends HttpEvent, R extends HttpResponse>
    extends StringResponseConverter<E, R> {
    @Override
    public HttpRequest convertRequest(E event) throws IOException, ParameterException {
        String requestUrl = buildUrl(event);

        // Requests built here are always POST, with the setUseAegisCertificate flag switched on.
        HttpRequest request = new HttpRequest(HttpMethod.POST, requestUrl);
        request.getContext().setUseAegisCertificate(true);

        ParamContext paramContext = new ParamContext();
        paramContext.setContentType("application/json; charset=UTF-8");
        paramContext.setAppId(AppContext.getRuntimeConfig().getAppId());
        paramContext.setVersionCode(String.valueOf(PackageUtils.getCurrentVersionCode()));
        paramContext.setCountryCode(getCountryCode());
        paramContext.setLanguage(AppContext.getRuntimeConfig().getLanguage());

        JSONObject jsonParam = buildCommonParams();
        jsonParam.put("data", buildBody(event));
        request.setBody(new StringBody(jsonParam.toJSONString(), "UTF-8"));

        // Cache settings are touched only when the event asks for caching; otherwise the request
        // keeps its defaults.
        boolean isCache = event.isNeedCache();
        // A cached request is keyed by its cache key instead of the real URL.
        if (isCache) {
            request.setCacheKey(CacheUtil.getInstance().buildCacheKey(event));
            request.setNeedCache(isCache);
            request.setNeedEncryptCache(event.isNeedEncryptCache());
        }

        // The request returned to the caller is the one ParamFiller gives back from the same
        // context and event, not necessarily the local instance.
        paramContext.setEvent(event);
        ValidateUtil.validate(paramContext, event);
        return ParamFiller.addParamsToRequest(paramContext, request, event);
    }

    @NonNull
    private String buildUrl(E event) {
        String urlPrefix;
        // A non-empty domain on the event overrides getDomain(), and either way the chosen domain
        // is recorded on the event with setDomainName. For example, domain D and interface name N
        // with the default prefix and path give D + "/voucherservice/v1" + N.
        if (StringUtils.isNotEmpty(event.getDomain())) {
            event.setDomainName(event.getDomain());
            urlPrefix = event.getDomain() + getPathPrefix() + event.getInterfaceName() + getInterfacePath(event);
        } else {
            String domain = getDomain();
            event.setDomainName(domain);
            urlPrefix = domain + getPathPrefix() + event.getInterfaceName() + getInterfacePath(event);
        }
        return urlPrefix;
    }

    @Override
    public R convertResponse(String resp) throws IOException {
        R commonResp = decode(resp);
        // A null decode result is replaced by createEmptyResponse(), which is why subclasses must
        // return a non-null instance.
        return commonResp == null ? createEmptyResponse() : commonResp;
    }

    /**
     * build common params
     *
     * @return common params
     */
    public JSONObject buildCommonParams() {
        JSONObject jsonParam = new JSONObject();

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setTerminalType(StringUtils.isNotEmpty(Build.MODEL) ? Build.MODEL : "UNKNOW");
        deviceInfo.setDeviceIdType(AppContext.getRuntimeConfig().getDeviceIdType());
        deviceInfo.setDeviceId(AppContext.getRuntimeConfig().getDeviceId());

        String oaId = AppContext.getRuntimeConfig().getOaId();
        // The tracking flag sits inside the oaId check, so it is never sent without an oaId.
        if (!StringUtils.isEmpty(oaId)) {
            deviceInfo.setOaId(oaId);
            String isTrackingEnable = AppContext.getRuntimeConfig().getIsTrackingEnabled();
            if (!StringUtils.isEmpty(isTrackingEnable)) {
                deviceInfo.setIsTrackingEnabled(isTrackingEnable);
            }
        }

        String romVerString = AppContext.getRuntimeConfig().getRomVersion();
        if (StringUtils.isNotEmpty(romVerString)) {
            deviceInfo.setRomVer(romVerString);
        }
        String emuiVerString = String.valueOf(HuaweiEmuiUtils.EmuiProperties.apiLevel);
        if (StringUtils.isNotEmpty(emuiVerString)) {
            deviceInfo.setEmuiVer(emuiVerString);
        }

        // The beans are converted with JSONObject.toJSON so they nest as JSON objects in the
        // common params.
        jsonParam.put("deviceInfo", JSONObject.toJSON(deviceInfo));

        AppInfo appInfo = new AppInfo();
        appInfo.setI18n(LocaleUtils.getLocaleName());
        appInfo.setPackageName(PackageUtils.getCurrentPackageName());

        if (StringUtils.isNotEmpty(AppContext.getServerConfig().getAppTag())) {
            appInfo.setTag(AppContext.getServerConfig().getAppTag());
        }
        jsonParam.put("appInfo", JSONObject.toJSON(appInfo));

        // userInfo is added only when a service token exists; the up device id and type travel
        // with it and are otherwise omitted.
        if (StringUtils.isNotEmpty(AppContext.getRuntimeConfig().getServiceToken())) {
            UserInfo userInfo = new UserInfo();
            userInfo.setServiceToken(AppContext.getRuntimeConfig().getServiceToken());
            userInfo.setUpDeviceId(AppContext.getRuntimeConfig().getUpDeviceId());
            userInfo.setUpDeviceType(AppContext.getRuntimeConfig().getUpDeviceType());
            jsonParam.put("userInfo", JSONObject.toJSON(userInfo));
        }

        return jsonParam;
    }

    /**
     * The default domain is the voucher service URL, which buildUrl uses only when the event
     * carries no domain.
     */
    protected String getDomain() {
        return AppContext.getServerConfig().getVoucherServiceUrl();
    }

    protected String getPathPrefix() {
        return "/voucherservice/v1";
    }

    /**
     * Empty by default, so the URL ends with the interface name unless a subclass appends a path
     * derived from the event.
     */
    public String getInterfacePath(E event) {
        return "";
    }

    private String getCountryCode() {
        final String countryCode = AppContext.getRuntimeConfig().getCountryCode();
        // An empty country code in the runtime config falls back to "CN".
        return StringUtils.isEmpty(countryCode) ? "CN" : countryCode;
    }

    /**
     * Must not return null, because convertResponse and CloudRestRequest.parseBaseResponse use its
     * result directly.
     */
    @NonNull
    protected abstract R createEmptyResponse();

    /**
     * Whatever this returns is stored under the "data" key of the request body, next to the common
     * params.
     */
    public abstract JSONObject buildBody(E paramEvent);
}
