/*
 * Queries the TMS server for sign records of the given agreement types once BaseGetTokenTask has
 * an access token. onTokenReady calls releaseFlow, which fills each AgrInfo's branch id from
 * TermsConfigStore and builds a TermsAgreementEvent that carries the token and asks for version
 * info. It sends the event with the configured channel id unless strict checking rejects that id.
 * The request answers through onSuccess or onError. On success, the server's latest version info
 * is saved as JSON before the SignInfo list is converted to sign records for the callback. Token,
 * channel and request failures each reach callback.onError when a callback is set.
 */
package com.huawei.hvi.logic.impl.terms.task;

import com.alibaba.fastjson.JSON;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.impl.terms.callback.TermsQueryCallback;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.task2.BaseGetTokenTask;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;
import com.huawei.hvi.request.api.tms.bean.AgrInfo;
import com.huawei.hvi.request.api.tms.bean.SignInfo;
import com.huawei.hvi.request.api.tms.event.TermsAgreementEvent;
import com.huawei.hvi.request.api.tms.handler.TermsAgreementRequest;
import com.huawei.hvi.request.api.tms.resp.TermsAgreementResp;

import java.util.List;

/**
 * Provide capabilities for query TMS server sign records of given an AgrType List
 * 流程：  获取at->请求tms查询签署记录->回FG onSuccess(signList)，onError
 *
 */
public class QueryTmsSignRecordTask extends BaseGetTokenTask implements TermsAgreementRequest.AgreementListener {
    private static final String TAG = "TERM_TAG_QueryTMSSignRecordTask";

    private TermsQueryCallback callback;
    private List<AgrInfo> agrInfos;
    /**
     * When true, a channel id outside 201 to 30000 stops the request.
     */
    private boolean strictCheck;

    public QueryTmsSignRecordTask(boolean strictCheck, List<AgrInfo> agrInfos, TermsQueryCallback callback) {
        this.callback = callback;
        this.agrInfos = agrInfos;
        this.strictCheck = strictCheck;
    }

    @Override
    public void onTokenReady() {
        HviLogger.info(TAG, "doAfterSuccess，and begin query..");
        // Called only after the token is ready, because releaseFlow puts the inherited accessToken
        // into the event.
        releaseFlow();
    }

    @Override
    public void onTokenFailed(int retCode) {
        if (callback != null) {
            HviLogger.info(TAG, "doGetAtFailed start callback querySignFailed...");
            callback.onError(retCode, "Get AT failed !");
        }
    }

    /**
     * 释放签署流程,请求tms服务器，查询同意
     *
     */
    public void releaseFlow() {

        HviLogger.info(TAG, "start get tms server sign record...");

        TermsAgreementEvent event = new TermsAgreementEvent();
        event.setAccessToken(accessToken);
        event.setObtainVersion(true);
        // Sets branch ids directly on the caller's AgrInfo objects before the same list is put
        // into the event.
        fillBranchIds(agrInfos);
        event.setAgrInfo(agrInfos);

        // 发送请求到tms查询签署版本信息
        int chlId = TermsConfigStore.getInstance().getConfigVersion();

        // 严格校验时，渠道号不在有效范围内直接回调错误
        if (strictCheck && (chlId <= 200 || chlId > 30000)) {
            // Ids 201 to 30000 inclusive pass, so 200 or 30001 end here with -11111 and no request
            // is sent. Without strictCheck, any id is sent.
            if (null != callback) {
                callback.onError(-11111, "");
            }
        } else {
            TermsAgreementRequest request = new TermsAgreementRequest(this);
            HviLogger.info(TAG, "QueryTMSSignRecordTask, start ...");
            request.sendRequest(chlId, event);
        }
    }

    private void fillBranchIds(List<AgrInfo> signInfoList) {
        if (CollectionUtils.isEmpty(signInfoList)) {
            HviLogger.warn(TAG, "signInfo list is empty and return.");
            return;
        }

        for (AgrInfo signInfo : signInfoList) {
            if (null != signInfo) {
                // The agreement type is turned into a string as the branch-id lookup key. Null
                // entries are skipped.
                String agrType = String.valueOf(signInfo.getAgrType());
                signInfo.setBranchId(TermsConfigStore.getInstance().getBranchId(agrType));
            }
        }
    }

    @Override
    public void onSuccess(TermsAgreementEvent request, TermsAgreementResp result) {
        if (null == callback) {
            HviLogger.info(TAG, "QueryTMSSignRecordTask sign info list, but callback is null...");
            return;
        }

        List<SignInfo> signInfoList = result.getSignInfo();
        HviLogger.info(TAG, "save latest version and onSuccess...");

        String json = JSON.toJSONString(result.getVersionInfo());
        HviLogger.info(TAG, "latest version info: " + json);
        // The version info is stored before the callback runs, so code in the callback that reads
        // TermsConfigStore sees the new value.
        TermsConfigStore.getInstance().setLatestTermsVersion(json);

        callback.onSuccess(TermUtils.toSignRecords(signInfoList));
    }

    @Override
    public void onError(TermsAgreementEvent request, int resultCode) {
        if (null == callback) {
            HviLogger.info(TAG, "QueryTMSSignRecordTask sign info list, but callback is null...");
            return;
        }

        HviLogger.error(TAG, "QueryTMSSignRecordTask sign info list is error errorCode is ：" + resultCode);
        // The server's result code is passed on unchanged, with an empty message.
        callback.onError(resultCode, "");
    }
}
