package com.huawei.hvi.ability.component.http.accessor;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.http.transport.context.HttpContext;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.StringUtils;

import java.util.HashMap;
import java.util.UUID;

/**
 * A HttpEvent is the base class of http events.
 *
 * interfaceEnum: the actually interface type of this event. eventID: the unique id of this event
 */
public abstract class HttpEvent implements AccessorMarker {
    /**
     * 不需要登录
     */
    public static final int HTTP_NOT_NEED_LOGIN = 0;

    /**
     * 需要普通登录
     */
    public static final int HTTP_NEED_LOGIN_NORMAL = 1;

    /**
     * 需要用户登录
     */
    public static final int HTTP_NEED_LOGIN_USER = 2;

    /**
     * 登录场景类型默认值
     */
    public static final int HTTP_LOGIN_CODE_DEFAULT = -1;

    private static final String TAG = "InnerEvent";

    private final InterfaceEnum interfaceEnum;

    private final String eventID;

    private final boolean isHttps;

    /**
     * ResponseDispatcher sets the response's network flag only while this value stays 1002.
     */
    private int dataFrom = 1002;

    private String domain;

    // 登录场景类型
    private int loginCode = HTTP_LOGIN_CODE_DEFAULT;

    /**
     * 是否需要缓存
     */
    private boolean needCache;

    /**
     * 是否需要加密缓存
     */
    @JSONField(serialize = false)
    private boolean needEncryptCache;
    /**
     * 最后修改时间
     */
    @JSONField(serialize = false)
    private String lastModify;

    /**
     * 用户认证完成后是否需要重新执行业务，默认需要
     */
    private boolean needRetryAfterLogin = true;

    /**
     * 扩展消息
     */
    private HashMap<String, Object> moreMsg;

    /**
     * HTTP配置信息
     */
    @JSONField(serialize = false)
    private HttpContext httpConfig;

    /**
     * 如果指定了该字段，则使用它作为HTTP请求的接口名 如未指定，则根据interfaceEnum定位接口名
     */
    private String interfaceName;

    /**
     * 构造函数
     *
     * @param interfaceEnum event associated interface
     * @param isHttps http or https
     */
    public HttpEvent(InterfaceEnum interfaceEnum, boolean isHttps) {
        this.interfaceEnum = interfaceEnum;
        // A random UUID per instance, so events with identical fields still have distinct ids.
        this.eventID = UUID.randomUUID().toString();
        this.isHttps = isHttps;
    }

    public HttpEvent() {
        // The no-arg form has a null interface enum and plain HTTP, with isHttps false.
        this(null);
    }

    /**
     * Constructor of the HttpEvent with interfaceEnum.
     *
     * @param ie the supposed interface to deal with the HttpEvent
     */
    public HttpEvent(InterfaceEnum ie) {
        // Defaults to non-HTTPS.
        this(ie, false);
    }

    /**
     * serialize=false keeps this flag out of fastjson output.
     */
    @JSONField(serialize = false)
    public boolean isNeedRetryAfterLogin() {
        return needRetryAfterLogin;
    }

    @JSONField(serialize = false)
    public void setNeedRetryAfterLogin(boolean needRetryAfterLogin) {
        this.needRetryAfterLogin = needRetryAfterLogin;
    }

    /*
     * 刷新，直接执行回调.
     */
    public void refresh(RefreshCallback callback) {
        HviLogger.info(TAG, "refresh");
        // Runs synchronously on the caller's thread. A null callback throws NullPointerException.
        callback.onRefresh();
    }

    /**
     * Get the interface enum associated with this event
     *
     * @return Interface enum
     */
    @JSONField(serialize = false)
    public InterfaceEnum getInterfaceEnum() {
        return this.interfaceEnum;
    }

    /**
     * Get unique ID of this event
     *
     * @return unique ID
     */
    @JSONField(serialize = false)
    public String getEventID() {
        return eventID;
    }

    /**
     * get should use http or https
     *
     * @return isHttps
     */
    @JSONField(serialize = false)
    public boolean isHttps() {
        return isHttps;
    }

    /**
     * Get data from flag.
     *
     * @return data from flag
     */
    @JSONField(serialize = false)
    public int getDataFrom() {
        return dataFrom;
    }

    /**
     * Get need cache flag.
     *
     * @return need cache flag
     */
    @JSONField(serialize = false)
    public boolean isNeedCache() {
        return this.needCache;
    }

    /**
     * Set need cache flag.
     *
     * @param needCache true or false
     */
    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }

    /**
     * Get need encrypt cache flag.
     *
     * @return need encrypt cache flag
     */
    @JSONField(serialize = false)
    public boolean isNeedEncryptCache() {
        return this.needEncryptCache;
    }

    /**
     * Set need encrypt cache flag.
     *
     * @param needEncryptCache true or false
     */
    @JSONField(serialize = false)
    public void setNeedEncryptCache(boolean needEncryptCache) {
        this.needEncryptCache = needEncryptCache;
    }

    /**
     * Set data from flag.
     *
     * @param dataFrom data from flag
     */
    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    @Override
    public String toString() {
        return "[InnerEvent]interfaceEnum: " + interfaceEnum;
    }

    /**
     * get login type，client内部使用，不需要序列化给web
     *
     * @return integer
     */
    @JSONField(serialize = false)
    public int getLoginCode() {
        return this.loginCode;
    }

    /**
     * get domain name，client内部使用，不需要序列化给web
     *
     * @return string
     */
    @JSONField(serialize = false)
    public String getDomainName() {
        // Reads the "Domain" extra written by setDomainName, not the domain field. A missing or
        // non-String value gives an empty string.
        Object domainNameObj = getMoreMsg("Domain");
        if (domainNameObj instanceof String) {
            return (String) domainNameObj;
        }
        return "";
    }
    /**
     * get server type
     * 取MoreMsg中的ServerType，不存在时默认为1，不需要序列化给web
     * @return integer
     */
    @JSONField(serialize = false)
    public int getSrvType() {
        Object typeObj = getMoreMsg("ServerType");
        if (typeObj instanceof Integer) {
            // Only a boxed Integer counts. Other numeric types, such as Long, fall back to 1.
            return (int) typeObj;
        }
        return 1;
    }

    /*
     * 设置域名，空白值被忽略.
     */
    @JSONField(serialize = false)
    public void setDomainName(String domainName) {
        // Blank names are ignored, so this setter cannot clear a previously set domain.
        if (StringUtils.isNotBlank(domainName)) {
            addMoreMsg("Domain", domainName);
        }
    }

    @JSONField(serialize = false)
    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    public String getLastModify() {
        return lastModify;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    /**
     * 添加扩展信息
     * 
     * @param key key
     * @param objValue value
     */
    public void addMoreMsg(String key, Object objValue) {
        // The extras map is created lazily on the first add. A later add with the same key
        // replaces the earlier value.
        if (moreMsg == null) {
            moreMsg = new HashMap<>();
        }

        moreMsg.put(key, objValue);
    }

    @JSONField(serialize = false)
    @Nullable
    public Object getMoreMsg(String key) {
        return moreMsg == null ? null : moreMsg.get(key);
    }

    @JSONField(serialize = false)
    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @JSONField(serialize = false)
    public String getInterfaceName() {
        // A non-empty explicit name wins even when an enum is set. With neither, the result is an
        // empty string, never null.
        if (StringUtils.isNotEmpty(interfaceName)) {
            return interfaceName;
        }
        return getInterfaceEnum() == null ? "" : getInterfaceEnum().getUri();
    }

    /**
     * 设置接口名.
     *
     * @param interfaceName interfaceName
     */
    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    @JSONField(serialize = false)
    public HttpContext getHttpConfig() {
        return httpConfig;
    }

    public void setHttpConfig(HttpContext httpConfig) {
        this.httpConfig = httpConfig;
    }
}
