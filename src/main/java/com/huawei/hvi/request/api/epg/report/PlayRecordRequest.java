/*
 * Reports a play record to the EPG service: sendPlayRecord logs the event's fields, builds a
 * JsonEpgRequest that serves as both the URL source and the converter, and passes it to
 * sendEventRequest with a PlayRecordCallback only when the EPG URL is set.
 */
package com.huawei.hvi.request.api.epg.report;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.component.http.accessor.ResponseDispatcher;
import com.huawei.hvi.ability.util.StringUtils;
import com.huawei.hvi.request.api.epg.event.PlayRecordEvent;
import com.huawei.hvi.request.api.epg.request.JsonEpgRequest;
import com.huawei.hvi.request.api.epg.resp.BaseEpgResp;

/**
 * PlayRecordRequest 播放记录
 * 
 */
public class PlayRecordRequest extends EpgEventRequest<PlayRecordEvent, BaseEpgResp> {

    public void sendPlayRecord(PlayRecordEvent event) {
        // A null event is only logged, and no request is built.
        if (event == null) {
            HviLogger.info("PlayRecordReq", "init PlayRecord input event is illegal");
        } else {
            HviLogger.info("PlayRecordReq",
                "PlayRecordReqrecordtype = " + event.getRecordtype() + ", channel = "
                    + event.getChannel() + ", playtype = " + event.getPlaytype() + ", nextchannel ="
                    + event.getNextchannel() + ", ProductId =" + event.getProductId());
            JsonEpgRequest<PlayRecordEvent> request = new JsonEpgRequest<PlayRecordEvent>();
            // An unset EPG URL cancels the send, because JsonEpgRequest.buildUrl would otherwise
            // build a URL from the interface path alone.
            if (StringUtils.isEmpty(request.getServerUrl())) {
                HviLogger.info("PlayRecordReq", "playRecord: config url is null, cancel");
            } else {
                // The returned event id is dropped.
                sendEventRequest(event, request, new PlayRecordCallback());
            }
        }
    }


    /**
     * Only logs the outcome; the error code and the response are not logged.
     */
    private static class PlayRecordCallback extends ResponseDispatcher<PlayRecordEvent, BaseEpgResp> {
    
        @Override
        protected void onError(PlayRecordEvent event, int errorCode) {
            HviLogger.error("PlayRecordReq", "doPlayRecord==>doError");
        }
    
        @Override
        public void onSuccess(PlayRecordEvent event, BaseEpgResp resp) {
            HviLogger.info("PlayRecordReq", "doPlayRecord==>doCompleted");
        }
    }
}
