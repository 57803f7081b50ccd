/*
 * Carries the event, response and transport config of one HTTP call, and is the argument to each
 * HttpInterceptHelper monitor hook.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.transport.RequestContext;

import java.util.HashMap;
import java.util.Map;

public class HttpContext {
    private HttpEvent event;

    private HttpResponse response;

    private RequestContext transportConfig;

    private String tag = "";

    private Map<String, Object> extras = new HashMap<String, Object>();

    /**
     * Sets all three fields together; setEvent replaces only the event and leaves the response and
     * config as they were.
     */
    public void initialize(HttpEvent event, HttpResponse response, RequestContext transportConfig) {
        this.event = event;
        this.response = response;
        this.transportConfig = transportConfig;
    }

    public void setEvent(HttpEvent event) {
        this.event = event;
    }
}
