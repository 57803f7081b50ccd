/*
 * Uploads sign records to the TMS server after an access token is obtained. onTokenReady runs
 * releaseFlow, which sets each SignInfo's branch id from TermsConfigStore by agreement type. It
 * then wraps the list and the token in a TermsSignEvent and sends it with TermsSignedRequest, with
 * this task as the listener. Token failures and request errors call the callback's onFailure with
 * their code, and a successful request calls onSuccess. Unlike the query task, there is no channel
 * id or strict check. With a null callback, every outcome is only logged or ignored.
 */
package com.huawei.hvi.logic.impl.terms.task;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.task2.BaseGetTokenTask;
import com.huawei.hvi.request.api.tms.bean.SignInfo;
import com.huawei.hvi.request.api.tms.event.TermsSignEvent;
import com.huawei.hvi.request.api.tms.handler.TermsSignedRequest;
import com.huawei.hvi.request.api.tms.resp.TermsSignResp;

import java.util.List;

/**
 * Provide capabilities for upload sign record to tms server
 * 流程：  获取at->请求tms上传签署记录->回FG onSuccess，onError
 *
 */
public class UploadSignRecordToTmsTask extends BaseGetTokenTask implements TermsSignedRequest.SignedListener {
    private static final String TAG = "TERM_TAG_UploadSignRecordToTMSTask";

    private List<SignInfo> signInfos;
    private SignResultCallback callback;

    public UploadSignRecordToTmsTask(List<SignInfo> signInfos, SignResultCallback callback) {
        this.signInfos = signInfos;
        this.callback = callback;
    }

    @Override
    public void onTokenReady() {
        releaseFlow();
    }

    @Override
    public void onTokenFailed(int errorCode) {
        // With no callback, a token failure is dropped without logging.
        if (null != callback) {
            callback.onFailure(errorCode, "Get AT failed!");
        }
    }

    /**
     * 释放签署流程,请求tms服务器，上传签署记录
     *
     */
    public void releaseFlow() {
        HviLogger.info(TAG, "start add server sign record...");
        TermsSignEvent event = new TermsSignEvent();
        event.setAccessToken(accessToken);
        // An empty or null list only logs a warning, and the request is still sent with that list.
        fillBranchIds(signInfos);
        event.setSignInfo(signInfos);

        new TermsSignedRequest(this).sendRequest(event);
    }

    private void fillBranchIds(List<SignInfo> signInfoList) {
        if (CollectionUtils.isEmpty(signInfoList)) {
            HviLogger.warn(TAG, "signInfo list is empty and return.");
            return;
        }

        for (SignInfo signInfo : signInfoList) {
            if (null != signInfo) {
                String agrType = String.valueOf(signInfo.getAgrType());
                // Branch ids are written into the caller's SignInfo objects, keyed by the
                // agreement type as a string.
                signInfo.setBranchId(TermsConfigStore.getInstance().getBranchId(agrType));
            }
        }
    }

    /**
     * Called when signed request has completed.
     *
     * @param request    event
     * @param netResult result
     */
    @Override
    public void onSuccess(TermsSignEvent request, TermsSignResp netResult) {
        HviLogger.info(TAG, "UploadSignRecordToTMSTask terms sign onCompleted ...");
        if (null == callback) {
            HviLogger.info(TAG, "UploadSignRecordToTMSTask sign info list, but callback is null...");
            return;
        }

        // Reports success without passing any data from the response.
        callback.onSuccess();
    }

    /**
     * Called when signed request has failed.
     *
     * @param request    event
     * @param code resultCode
     */
    @Override
    public void onError(TermsSignEvent request, int code) {
        HviLogger.warn(TAG, "UploadSignRecordToTMSTask terms sign onError ...");
        if (null == callback) {
            HviLogger.info(TAG, "UploadSignRecordToTMSTask sign info list, but callback is null...");
            return;
        }

        // The server's code is passed on with a fixed message, so callers tell failures apart only
        // by the code.
        callback.onFailure(code, "tms sign failed...");
    }
}
