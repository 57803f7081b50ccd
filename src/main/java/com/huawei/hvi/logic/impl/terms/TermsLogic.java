/*
 * Gives callers the public entry point for user-terms work: each method hands the call to a
 * singleton and adds no state of its own. Querying, signing, cancelling, local clearing, listener
 * registration and sign-status checks go to TermsManager. Database name, branch ids and the
 * returned config object go to TermsConfigStore. Only the access-token and upload-to-TMS calls
 * build and run their own tasks here.
 */
package com.huawei.hvi.logic.impl.terms;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.terms.ITermsLogic;
import com.huawei.hvi.logic.api.terms.TermsConfig;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.AccessTokenCallback;
import com.huawei.hvi.logic.api.terms.callback.DialogCallback;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.hvi.logic.api.terms.callback.SignStatusListener;
import com.huawei.hvi.logic.framework.base.BaseLogic;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.task.AccessTokenForwarder;
import com.huawei.hvi.logic.impl.terms.task.UploadSignRecordToTmsTask;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;
import com.huawei.hvi.request.api.tms.bean.SignInfo;

import java.util.List;
import java.util.Map;

/**
 *协议管理逻辑(协议管理外部入口)
 *
 */
public class TermsLogic extends BaseLogic implements ITermsLogic {
    @Override
    public void checkTermsStatus(List<String> agrTypes, DialogCallback callback) {
        TermsManager.getInstance().queryTermsStatus(agrTypes, callback);
    }

    @Override
    public void agreeTerms(List<SignRecord> signRecords, SignResultCallback callback) {
        TermsManager.getInstance().signTerms(signRecords, callback);
    }

    @Override
    public void cancelTerms(List<SignRecord> cancelList, SignResultCallback callback) {
        TermsManager.getInstance().cancelTerms(cancelList, callback);
    }

    @Override
    public void clearLocalSignRecord(boolean isCleanAllAccount, SignResultCallback callback) {
        TermsManager.getInstance().clearLocalRecords(isCleanAllAccount, callback);
    }

    @Override
    public void addCheckSignStatusListener(SignStatusListener listener) {
        TermsManager.getInstance().addListener(listener);
    }

    @Override
    public void removeCheckSignStatusListener(SignStatusListener listener) {
        TermsManager.getInstance().removeListener(listener);
    }

    @Override
    public void checkSignStatus() {
        TermsManager.getInstance().requestSignStatus();
    }

    @Override
    public void setDefaultTermsConfig(String defaultTermsConfigJson) {
        TermsManager.getInstance().setDefaultTermsConfig(defaultTermsConfigJson);
    }

    @Override
    public void setDefaultLatestTermsConfig(String defaultLatestTermsVersion) {
        TermsManager.getInstance().setDefaultLatestTermsConfig(defaultLatestTermsVersion);
    }

    @Override
    public SignStatus checkSignStatusFromCache() {
        return TermsManager.getInstance().getSignStatusFromCache();
    }

    @Override
    public void notifySignResult(boolean result, SignResultCallback callback) {
        TermsManager.getInstance().notifySignResult(result, callback);
    }

    /**
     * The value is kept by the shared config store, so it affects every reader of getDatabaseName
     * from then on.
     */
    @Override
    public void setDatabaseName(String databaseName) {
        TermsConfigStore.getInstance().setDatabaseName(databaseName);
    }

    @Override
    public void setBranchIdMap(Map<String, Integer> branchIdMap) {
        TermsConfigStore.getInstance().setBranchIdMap(branchIdMap);
    }

    @Override
    public void getAccessToken(AccessTokenCallback callback) {
        // With no callback there is nowhere to deliver a token, so the request is only logged and
        // no task is started.
        if (callback == null) {
            HviLogger.warn("TermsLogic", "getAccessToken but callback is null!");
        } else {
            new AccessTokenForwarder(callback).execute();
        }
    }

    @Override
    public void signTermsUploadToTMS(List<SignRecord> records, SignResultCallback callback) {
        // Records are turned into the request bean type before upload; the callback is passed
        // through unchanged, including when it is null.
        List<SignInfo> signs = TermUtils.toSignInfos(records);
        new UploadSignRecordToTmsTask(signs, callback).execute();
    }

    @Override
    public TermsConfig getConfig() {
        // Returns the live singleton rather than a snapshot, so values set later through this
        // class show up in the object already handed out.
        return TermsConfigStore.getInstance();
    }
}
