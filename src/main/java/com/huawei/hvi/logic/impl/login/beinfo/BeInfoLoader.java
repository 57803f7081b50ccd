/*
 * Sends the request with no extra event fields and handles the reply. A transport failure, or a
 * reply without BeInfo, is reported through notifyFailed; otherwise the server time is synced, the
 * reply is saved and success is notified.
 */
package com.huawei.hvi.logic.impl.login.beinfo;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.login.callback.BeInfoCallback;
import com.huawei.hvi.request.api.cloudservice.event.GetBeInfoEvent;
import com.huawei.hvi.request.api.cloudservice.resp.GetBeInfoResp;
import com.huawei.hvi.request.extend.TimeSyncUtils;

/**
 * BeInfoLoader
 *
 */
public class BeInfoLoader extends BaseBeInfoLoader {
    private static final String TAG = "BeInfoLoader[login_logs]";

    public BeInfoLoader(BeInfoCallback callback) {
        super(callback);
    }

    /**
     * Nothing is added, so the event carries only the country set in fetchBeInfo.
     */
    @Override
    protected void prepareEvent(GetBeInfoEvent event) {
    }

    @Override
    public void onFailure(GetBeInfoEvent event, int errCode, String errMsg) {
        HviLogger.error(TAG, "getBeInfo onError, errCode: " + errCode);
        notifyFailed(errCode, "");
    }

    @Override
    public void onSuccess(GetBeInfoEvent event, GetBeInfoResp resp) {
        HviLogger.info(TAG, "getBeInfo onComplete");

        // saveBeInfo itself accepts a null BeInfo, but here a reply without one is treated as a
        // failure and nothing is saved.
        if (resp == null || resp.getBeInfo() == null) {
            HviLogger.error(TAG, "beInfo is null");
            notifyFailed(-100002, "");
            return;
        }

        // Syncs the time that fetchBeInfo reset, before any data is saved.
        TimeSyncUtils.getInstance().syncTime(resp.getTimestamp());

        // 数据保存
        saveBeInfo(resp);
        notifySuccess();
    }
}
