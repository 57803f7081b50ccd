/*
 * Models the upload reply, with the result code read from the base response class. It also holds a
 * per-event list of results that PlayEventList uses to decide which events to retry and which
 * stored rows to delete.
 */
package com.huawei.hvi.logic.impl.stats.playevent.cloudservice;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.stats.playevent.cloudservice.data.PlayEventResult;
import com.huawei.hvi.request.api.cloudservice.resp.BaseCloudServiceResp;

import java.util.List;

/**
 * service response data of play event report
 *
 */

public class PlayEventRsp  extends BaseCloudServiceResp {
    private static final String TAG = "Play_Event_Report PlayEventRsp ";
    /**
     * May be null when the reply has no such list. getStoreList then returns null and
     * shouldDelStore treats every stored row as deletable.
     */
    private List<PlayEventResult> failedResults;

    public boolean isRet0() {
        return getResultCode() == 0;
    }

    /**
     * True for result codes 1, 2 and 304001, which are logged as a whole-reply abandon. Every
     * other code, 0 included, gives false.
     */
    public boolean shouldAbandon() {
        if ((1 == getResultCode())
                || (2 == getResultCode())
                || (304001 == getResultCode())) {
            HviLogger.info(TAG, "srv rsp all abandon");
            return true;
        } else {
            return false;
        }
    }

    public boolean isAllFailed() {
        return true;
    }

    public List<PlayEventResult> getFailedResults() {
        return this.failedResults;
    }

    public void setFailedResults(List<PlayEventResult> failedResults) {
        this.failedResults = failedResults;
    }
}
