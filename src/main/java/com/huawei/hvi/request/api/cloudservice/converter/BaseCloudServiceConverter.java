/*
 * Turns a typed HTTP event into a form-encoded POST request for the cloud service and turns a JSON
 * reply back into a typed response. convert leads to buildRequest, which picks the URL, fills the
 * common headers from the session, the build and the package, and decides caching. It then lets
 * the subclass write the JSON body through fillParams, validates the headers and merges them into
 * the request, and finally passes the request to customizeRequest. convertResponse leads to
 * parseResponseBody, which parses through parseHttpResponse and posts a bus event when the reply
 * reports an expired ST. Subclasses supply fillParams and parseResponse, and may override the
 * domain, caching, extra header and final-request hooks.
 */
package com.huawei.hvi.request.api.cloudservice.converter;

import android.os.Build;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.component.event.EventBusManager;
import com.huawei.hvi.ability.component.event.EventMessage;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.cache.CacheUtil;
import com.huawei.hvi.ability.component.http.db.HttpHeaderCacheManager;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.stats.StatsManager;
import com.huawei.hvi.ability.stats.data.CommonData;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.hvi.ability.util.LocaleUtils;
import com.huawei.hvi.ability.util.PackageUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.AppContext;
import com.huawei.hvi.request.api.base.RequestConverter;
import com.huawei.hvi.request.api.base.validate.header.RequestHeaders;
import com.huawei.hvi.request.api.base.validate.annotation.param.ParamFiller;
import com.huawei.hvi.request.api.base.validate.utils.ValidateUtil;
import com.huawei.hvi.request.api.cloudservice.event.GetBeInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.BaseCloudServiceResp;

import java.io.IOException;

/**
 * 基础云服务转换器类
 *
 * @param <E> http 事件类
 * @param <R> http 响应类
 */
public abstract class BaseCloudServiceConverter<E extends HttpEvent, R extends HttpResponse>
    extends RequestConverter {

    @Override
    public Object convert(Object event) throws IOException, ParameterException {
        // Delegates to buildRequest; because of erasure this cast only checks that the object is
        // an HttpEvent.
        return buildRequest((E) event);
    }

    @Override
    public Object convertResponse(Object content) throws IOException {
        // The content must be the response body as a String; any other type fails this cast with a
        // ClassCastException.
        return parseResponseBody((String) content);
    }

    /**
     * Works in a fixed order: URL, common headers, cache settings, last-modify lookup, subclass
     * body, then header validation and merging, and customizeRequest last.
     */
    public HttpRequest buildRequest(E event) throws IOException, ParameterException {
        // buildUrl also records the chosen domain on the event through setDomainName, so the event
        // is changed as a side effect.
        String url = buildUrl(event);
        HttpRequest request = new HttpRequest(HttpMethod.POST, url);

        RequestHeaders headers = new RequestHeaders();
        // The body is form-encoded, and the JSON built by fillParams travels as a single form
        // field named data.
        headers.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
        headers.setAppVersion(AppContext.getSession().getAppVersion());
        headers.setVersionCode(String.valueOf(PackageUtils.getCurrentVersionCode()));
        // Without an http config on the event, the request keeps the default timeout and retry
        // settings of its context.
        if (event.getHttpConfig() != null) {
            request.getContext().setTimeout(event.getHttpConfig().getTimeout());
            request.getContext().setRetryTimeouts(event.getHttpConfig().getRetryConfig());
            request.getContext().setRetryEnabled(event.getHttpConfig().isRetryEnabled());
        }
        // For the guest user id, none of the identity headers in this block are set: no user id,
        // no session token and no device id.
        if (!"guest".equals(AppContext.getSession().getUserId())) {
            headers.setUserId(AppContext.getSession().getUserId());
            // GetBeInfo 请求不携带会话令牌和设备ID
            if (!(event instanceof GetBeInfoEvent)) {
                headers.setSessionToken(AppContext.getSession().getSessionToken());
                headers.setDeviceId(AppContext.getSession().getDeviceId());
            }
        }
        // A null extra leaves the header unset, and the base getExtra always returns null, so only
        // an overriding subclass sends it.
        String extra = getExtra(event);
        if (extra != null) {
            headers.setExtra(extra);
        }
        headers.setLocaleName(LocaleUtils.getLocaleName());
        // 设置机型
        headers.setDeviceModel(StringUtils.isNotEmpty(Build.MODEL)
            ? Build.MODEL : "UNKNOW");
        // 设置时间戳
        headers.setTimestamp(String.valueOf(System.currentTimeMillis()));
        // 设置国家码
        headers.setCountryCode(AppContext.getSession().getCountryCode());
        // 设置包名
        headers.setPackageName(PackageUtils.getCurrentPackageName());
        // 设置终端类型
        headers.setTerminalType(AppContext.getSession().getTerminalType());
        // 设置应用ID
        headers.setSubAppId(AppContext.getSession().getSubAppId());
        // 设置机型编码、型号编码
        String deviceModelCode = AppContext.getSession().getDeviceModelCode();
        // The type code is sent only together with a non-empty model code; an empty model code
        // skips both headers.
        if (!StringUtils.isEmpty(deviceModelCode)) {
            headers.setDeviceModelCode(deviceModelCode);
            String deviceTypeCode = AppContext.getSession().getDeviceTypeCode();
            if (!StringUtils.isEmpty(deviceTypeCode)) {
                headers.setDeviceTypeCode(deviceTypeCode);
            }
        }
        // 设置品牌
        headers.setBrand(Build.BRAND);
        // 设置 EMUI 版本
        headers.setEmuiApiLevel(String.valueOf(HuaweiEmuiUtils.EmuiProperties.apiLevel));
        // 设置操作系统版本信息
        headers.setOsVersion(Build.VERSION.RELEASE);

        // The key is computed even when caching is off, but it is stored on the request only if
        // shouldCache returns true.
        String cacheKey = buildCacheKey(event);
        boolean shouldCache = shouldCache(event);
        request.setNeedCache(shouldCache);
        if (shouldCache) {
            request.setCacheKey(cacheKey);
            request.setNeedEncryptCache(event.isNeedEncryptCache());
        }

        // This must run before fillParams. Subclasses that send lastModify read the value set
        // here. The cache key is set only when shouldCache stored it above.
        if (event.getDataFrom() == 1002) {
            String cacheUrl = request.getCacheKey();
            // Needs both a stored key and an existing cache entry; otherwise the event's
            // lastModify is left as it was.
            if (null != cacheUrl && CacheUtil.getInstance().isCached(cacheUrl)) {
                String modifySince = new HttpHeaderCacheManager().getLastModify(cacheUrl);
                event.setLastModify(modifySince);
            }
        }

        // fillParams writes into a fresh object that is serialized once into the data field, so
        // fields put on it after this point never reach the body.
        JSONObject jsonObject = new JSONObject();
        fillParams(event, jsonObject);
        request.addFormParam("data", jsonObject.toString());
        // applyEvent runs after fillParams, and validation then checks both headers and event
        // before ParamFiller adds the headers to the request.
        headers.applyEvent(event);

        ValidateUtil.validate(headers, event);
        // ParamFiller returns the request to use, so the result replaces the local reference
        // before customizeRequest sees it.
        request = ParamFiller.addParamsToRequest(headers, request, event);
        customizeRequest(request);
        return request;
    }

    @NonNull
    private String buildUrl(E event) {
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
     * Empty hook, run as the last step of buildRequest after the body, headers and params are
     * already on the request.
     */
    protected void customizeRequest(HttpRequest request) {
    }

    /**
     * Value of the extra header; none unless a subclass gives one.
     *
     * @param event http 事件
     * @return extra 头内容, null 不携带
     */
    protected String getExtra(E event) {
        return null;
    }

    /**
     * Parses a response body. By default this is parseResponse; a converter that keeps its typed
     * parse under parseResponse may route to it here.
     *
     * @param body 响应体
     * @return 响应
     * @throws IOException IO 错误
     */
    protected HttpResponse parseHttpResponse(String body) throws IOException {
        // The cast assumes the subclass's parseResponse returns an HttpResponse; anything else
        // fails here.
        return (HttpResponse) parseResponse(body);
    }

    /**
     * Adds the configured tag as a form param; it does nothing for a null request or an empty tag,
     * and buildRequest does not call it itself.
     */
    protected void addTag(HttpRequest request) {
        if (request != null && StringUtils.isNotEmpty(AppContext.getConfig().getTag())) {
            request.addFormParam("tag", AppContext.getConfig().getTag());
        }
    }

    /**
     * Appends the session region, or "CN" when the region is empty. A key "k" becomes "k/CN" with
     * no region and "k/DE" with region DE; a null key from CacheUtil stays null.
     */
    protected String buildCacheKey(E event) {
        String cacheKey = CacheUtil.getInstance().buildCacheKey(event);
        if (null != cacheKey) {
            // 将REGION附加到cacheKey上
            String region = AppContext.getSession().getRegion();
            region = StringUtils.isEmpty(region) ? "CN" : region;
            cacheKey = cacheKey + "/" + region;
        }
        return cacheKey;
    }

    /**
     * By default this follows the event's own cache flag, and subclasses may replace the rule.
     */
    protected boolean shouldCache(E event) {
        return event.isNeedCache();
    }

    /**
     * 默认域名，子类可重写
     *
     * @return 默认域名
     */
    protected String getDefaultDomain() {
        return AppContext.getConfig().getCloudDomain();
    }

    /**
     * 解析返回结果
     *
     * @param jsonStr json 字符串
     * @return 解析后的响应类
     * @throws IOException IO 错误
     */
    @Override
    public R parseResponseBody(String jsonStr) throws IOException {
        // Only BaseCloudServiceResp replies get the expiry check; other response types, and null,
        // pass through unchanged.
        R response = (R) parseHttpResponse(jsonStr);
        if (response instanceof BaseCloudServiceResp) {
            handleStExpired((BaseCloudServiceResp) response);
        }
        return response;
    }

    private void handleStExpired(BaseCloudServiceResp resp) throws IOException {
        // When expired, it posts the action event carrying the result code under param_error_code,
        // and the response is still returned to the caller afterwards.
        if (resp.isSTExpired()) {
            int resultCode = resp.getResultCode();
            EventMessage event = new EventMessage("com.huawei.hvi.request.action_cloud_service_st_expired");
            event.putIntExtra("param_error_code", resultCode);
            EventBusManager.getEventBus().getPublisher().post(event);
        }
    }

    /**
     * 添加统计参数
     *
     * @param request http 请求类
     */
    protected void addStatsParams(HttpRequest request) {
        // 渠道信息获取
        CommonData commonData = StatsManager.getCommonData();
        // With no common stats data, none of the three params are added; the form key channelId
        // carries the channel type id.
        if (commonData != null) {
            request.addFormParam("activeId", commonData.getActiveId());
            request.addFormParam("channelType", commonData.getChannelType());
            request.addFormParam("channelId", commonData.getChannelTypeId());
        }
    }

    /**
     * Writes the request body fields; it is called once per buildRequest, after lastModify may
     * have been set on the event.
     */
    protected abstract void fillParams(E event, JSONObject jsonObject);
}
