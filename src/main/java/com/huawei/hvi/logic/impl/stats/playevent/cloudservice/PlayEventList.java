/*
 * An HTTP event that carries one batch of play events. It has two sources: fresh PlayEvent objects
 * and stored PlayEventFailedTab rows whose info field holds event JSON. The isFromStore flag
 * decides which source constructJson serializes; the other list is ignored. After a reply,
 * getStoreList picks out the fresh events the server asked to keep. getDelList removes from tabs
 * the stored rows that may be deleted and returns their UUIDs. refreshDelayTag rewrites the delay
 * tag in both lists.
 */
package com.huawei.hvi.logic.impl.stats.playevent.cloudservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hvi.ability.component.http.accessor.HttpEvent;
import com.huawei.hvi.ability.component.http.accessor.constants.InterfaceEnum;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data.PlayEvent;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data.PlayEventResult;
import com.huawei.hvi.logic.impl.stats.playevent.db.tab.PlayEventFailedTab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * request event for play event report
 *
 */

public class PlayEventList extends HttpEvent {

    private static final String TAG = "Play_Event_Report PlayEventList";

    /**
     * Threshold for isBatch: a request counts as a batch only when it holds more than this many
     * fresh events.
     */
    private static final int SINGLE = 1;

    private boolean isFromStore;//本次上报的事件是否是从本地缓存取出

    private List<PlayEvent> playEventList;

    private List<PlayEventFailedTab> tabs;

    public PlayEventList(){
        super(InterfaceEnum.REPORT_PLAY_EVENT);
        isFromStore = false;
        playEventList = new LinkedList<PlayEvent>();
        tabs = new ArrayList<PlayEventFailedTab>();

        setDataFrom(1003);
    }

    /**
     * store请求，直接获取store中的PlayEvent List
     * @return 事件列表
     */
    public List<PlayEventFailedTab> getFreshLocalTab() {
        // Returns the internal list itself, so changes the caller makes show up in this event and
        // in the JSON it builds.
        HviLogger.info(TAG, "getTabStruct");
        return tabs;
    }

    public List<PlayEvent> getStoreList() {
        return playEventList;
    }

    public void refreshDelayTag(int delayTag){
        // Removal goes through the iterator so that null entries can be dropped during the loop
        // without a ConcurrentModificationException.
        Iterator<PlayEvent> iterator = playEventList.iterator();
        while (iterator.hasNext()) {
            PlayEvent e = iterator.next();
            if (e != null) {
                e.refreshDelayTag(delayTag);
                HviLogger.info(TAG, "refreshDelayTag key is " + e.getPlayEventKey() + " delayTag to " + delayTag);
            } else {
                HviLogger.info(TAG, "refreshDelayTag event illegal");
                iterator.remove();
            }
        }

        // For each stored row, the info JSON is parsed, its "delayTag" field is overwritten and
        // the text is written back. A row with null info, or info that throws while parsing, is
        // removed from tabs. A parse that yields null leaves the row unchanged.
        Iterator<PlayEventFailedTab> tabs_iterator = tabs.iterator();
        while (tabs_iterator.hasNext()){
            PlayEventFailedTab tab = tabs_iterator.next();

            String info = tab.getInfo();
            if (info != null) {
                try {
                    JSONObject rsp = JSON.parseObject(info);
                    if(rsp != null){
                        rsp.put("delayTag", delayTag);

                        tab.setInfo(rsp.toString());
                    }

                    HviLogger.info(TAG, "refreshDelayTag key is " + tab.getPlayEventUUID() +
                            " delayTag to " + delayTag);
                } catch (JSONException e) {
                    tabs_iterator.remove();

                    HviLogger.info(TAG, "refresh local Store DelayTag info json illegal delete key is " + tab.getPlayEventUUID());
                    HviLogger.error(TAG, "JSONException" + e);
                }
            } else {
                HviLogger.info(TAG, "refresh local Store DelayTag info illegal delete key is " + tab.getPlayEventUUID());
                tabs_iterator.remove();
            }
        }
    }

    /**
     * Returns null, not an empty list, when input is null or empty. Otherwise each result that is
     * not abandoned is matched by key against every fresh event, and each match gets delay tag 2
     * and is collected. Example: results for keys A and B, with B abandoned, and events A, C give
     * [A]. An event that matches two results is added twice.
     */
    public List<PlayEvent> getStoreList(List<PlayEventResult> input) {
        List<PlayEvent> filterList = null;

        HviLogger.debug(TAG, "getStoreList");
        if (CollectionUtils.isEmpty(input)) {
            HviLogger.debug(TAG, "getStoreList input is null");
            return filterList;
        }
        filterList = new LinkedList<PlayEvent>();
        for (PlayEventResult playEventResult : input) {
            if (playEventResult.shouldAbandon()) {
                HviLogger.debug(TAG, "rsp result abandon key " + playEventResult.getKey());
                continue;
            }
            for (PlayEvent element : playEventList) {
                String key = element.getPlayEventKey();
                if (playEventResult.isSameEvent(key)) {
                    element.refreshDelayTag(2);
                    HviLogger.info(TAG, "getStoreList srv err element key :" + key);
                    filterList.add(element);
                }
            }
        }
        return filterList;
    }

    /**
     * Rows whose UUID passes shouldDelStore are taken out of tabs and their UUIDs returned; the
     * rest stay for a later retry. With an empty input every row is removed.
     */
    public List<String> getDelList(List<PlayEventResult> input) {
        HviLogger.debug(TAG, "getDelList");
        List<String> filterList = new LinkedList<String>();

        Iterator<PlayEventFailedTab> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            PlayEventFailedTab element = iterator.next();
            String key = element.getPlayEventUUID();
            if (shouldDelStore(input, key)) {
                HviLogger.debug(TAG, "getDelList del key " + key);
                filterList.add(key);

                iterator.remove();
            }
        }
        return filterList;
    }

    /**
     * Returns false only when some result for this key says the row must not be deleted. Example:
     * key A with results [A (shouldDelStore false)] gives false, while key B gives true. A null or
     * empty list gives true.
     */
    public boolean shouldDelStore(List<PlayEventResult> failedList, String key) {
        HviLogger.debug(TAG, "shouldDelStore");
        if (CollectionUtils.isEmpty(failedList)) {
            HviLogger.debug(TAG, "shouldDelStore input failed list is null");
            return true;
        }

        for (PlayEventResult element : failedList) {
            if (!element.isSameEvent(key)) {
                continue;
            } else if (element.shouldDelStore()) {
                continue;
            } else {
                HviLogger.debug(TAG, "shouldDelStore yes key is " + key);
                return false;
            }
        }
        return true;
    }

    public boolean isBatch() {
        // Sizes 0 and 1 give false; size 2 or more gives true. Only the fresh list counts, not
        // tabs.
        return (SINGLE < playEventList.size());
    }

    public boolean isFromStore() {
        return isFromStore;
    }

    public void setFromStore(boolean fromStore) {
        isFromStore = fromStore;
    }

    /**
     * A null or empty list is ignored; otherwise events are appended in order after those already
     * held.
     */
    public void putEvent(List<PlayEvent> playEventList) {
        if (!CollectionUtils.isEmpty(playEventList)) {
            this.playEventList.addAll(playEventList);
        }
    }

    public void putEvent(PlayEvent event) {
        if (null != event) {
            playEventList.add(event);
        }
    }

    /**
     * Appends rows; a null or empty list is ignored.
     */
    public void setLocalInfo(List<PlayEventFailedTab> list){
        if(list != null && !list.isEmpty()){
            tabs.addAll(list);
        }
    }

    /**
     * Exactly one source is written. Example: with isFromStore true, fresh events added through
     * putEvent do not appear in "playEvents".
     */
    public void constructJson(JSONObject dst) throws JSONException {
        HviLogger.debug(TAG, "constructJson ");

        JSONArray playEvents = new JSONArray();
        if (isFromStore()) {
            addJsonFormStore(playEvents);
        } else {
            addJsonNotFromStore(playEvents);
        }
        dst.put("playEvents", playEvents);
    }

    /**
     * Null entries are skipped rather than serialized.
     */
    private void addJsonNotFromStore(JSONArray playEvents) throws JSONException {
        for (PlayEvent element : playEventList) {
            if (element == null) {
                continue;
            }
            playEvents.add(element.toJson());
        }
    }

    private void addJsonFormStore(JSONArray playEvents) {
        for (PlayEventFailedTab element : tabs) {
            String key = element.getInfo();
            // Rows with null or empty info are skipped. Info that parses to null is skipped too,
            // while malformed info throws out of constructJson and is caught in the converter's
            // buildRequest.
            if (!StringUtils.isNotEmpty(key)) {
                continue;
            }

            JSONObject playEvent = JSON.parseObject(key);
            if (playEvent == null) {
                continue;
            }
            playEvents.add(playEvent);
        }
    }
}
