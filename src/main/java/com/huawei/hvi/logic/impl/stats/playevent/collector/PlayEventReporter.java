/*
 * Wraps play events in a PlayEventList and sends it through a new PlayEventReq, with the response
 * going to the ResponseListener given at construction. A single live event is marked as not from
 * store; cached failed-table rows are marked as from store.
 */
package com.huawei.hvi.logic.impl.stats.playevent.collector;

import com.huawei.hvi.ability.component.http.accessor.ResponseListener;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventList;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.PlayEventReq;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data.PlayEvent;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventFailedTab;

import java.util.List;

class PlayEventReporter {
    private static final String TAG = "Play_Event_Report PlayEventReport ";

    private ResponseListener callback;


    PlayEventReporter(ResponseListener callback) {
        this.callback = callback;
    }

    /**
     * 上报当前播放事件
     *
     * @param event 上报事件
     */
    public void reportPlayEvent(PlayEvent event) {
        HviLogger.info(TAG, "reportPlayEvent, not FromStore");
        PlayEventList eventList = new PlayEventList();
        eventList.putEvent(event);
        eventList.setFromStore(false);
        // The live event is sent only when a callback was supplied.
        if (callback != null) {
            PlayEventReq playEventReq = new PlayEventReq(callback);
            playEventReq.report(eventList);
        }
    }

    /**
     * 上报本地缓存的播放事件
     *
     * @param events 上报事件列表
     */
    public void reportPlayEvents(List<PlayEventFailedTab> events) {
        HviLogger.info(TAG, "reportPlayEvents, FromStore");
        PlayEventList eventList = new PlayEventList();
        // Cached rows are attached as-is, and this path sends without checking the callback.
        eventList.setLocalInfo(events);
        eventList.setFromStore(true);
        PlayEventReq playEventReq = new PlayEventReq(callback);
        playEventReq.report(eventList);
    }
}
