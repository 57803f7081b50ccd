/*
 * Sends HTTP events for subclasses: sendEventRequest records each non-null event's id in eventIds,
 * then wraps the given converter in an HttpCacheAccessor and hands it, the event and the callback
 * to a PooledAccessor, whose execute call runs the request.
 */
package com.huawei.hvi.request.api.epg.report;

import com.huawei.hvi.ability.component.http.accessor.ResponsePoster;
import com.huawei.hvi.ability.component.http.accessor.Converter;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.HttpResponse;
import com.huawei.hvi.ability.component.http.accessor.PooledAccessor;
import com.huawei.hvi.ability.component.http.accessor.cache.HttpCacheAccessor;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * base class of EpgEventRequest
 * 
 */
public class EpgEventRequest<E extends HttpEvent, R extends HttpResponse> {
    /**
     * Held per instance, so ids pile up across every call on the same request object, and a
     * repeated id is added again.
     */
    private List<String> eventIds = new ArrayList<String>();

    /**
     * Records the event id and executes the request through a cached, pooled accessor.
     */
    protected String sendEventRequest(E event, Converter<E, R, HttpRequest, String> converter,
        ResponsePoster<E, R> callback) {
        // A null event sends nothing, records nothing and returns the empty string.
        String event_id = "";
        if (event != null) {
            event_id = event.getEventID();
            this.eventIds.add(event_id);

            PooledAccessor<E, R> accessor = new PooledAccessor<E, R>(event,
                new HttpCacheAccessor<E, R>(converter), callback);
            accessor.execute();
        }
        return event_id;
    }
}
