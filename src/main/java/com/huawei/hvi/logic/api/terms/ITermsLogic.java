/*
 * Contract of the terms-signing logic, registered with the framework as a Logic and exposing its
 * TermsConfig through Configurable. Status checks run either asynchronously or synchronously from
 * a cache. Asynchronous checks answer through a DialogCallback or through SignStatusListeners that
 * the caller adds and removes. The agree, cancel, upload and clear operations report through
 * SignResultCallback.
 */
package com.huawei.hvi.logic.api.terms;

import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.AccessTokenCallback;
import com.huawei.hvi.logic.api.terms.callback.DialogCallback;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.hvi.logic.api.terms.callback.SignStatusListener;
import com.huawei.hvi.logic.framework.base.Configurable;
import com.huawei.hvi.logic.framework.base.Logic;

import java.util.List;
import java.util.Map;

/**
 * Callers get the implementation through LogicManager.getLogic with this interface's class, since
 * LogicManagerImpl registers it under this name.
 */
public interface ITermsLogic extends Logic, Configurable<TermsConfig> {

    /**
     * 校验用户是否全部签署了相关条款(异步)
     *
     * @param types 条款类型
     * @param callback 对话框回调
     */
    void checkTermsStatus(List<String> types, DialogCallback callback);

    /**
     * 检查所有条款用户是否已同意(异步)
     *
     */
    void checkSignStatus();

    /**
     * 检查所有条款用户是否已同意(同步)
     *
     * @return state
     */
    SignStatus checkSignStatusFromCache();

    /**
     * 添加条款检查结果监听
     *
     * @param listener listener
     */
    void addCheckSignStatusListener(SignStatusListener listener);

    /**
     * 移除条款检查结果监听
     *
     * @param listener listener
     */
    void removeCheckSignStatusListener(SignStatusListener listener);

    /**
     * Results come back through SignResultCallback, whose only outcomes are onSuccess, or
     * onFailure with an error code and a description.
     */
    void agreeTerms(List<SignRecord> signList, SignResultCallback callback);

    void cancelTerms(List<SignRecord> signList, SignResultCallback callback);

    void signTermsUploadToTMS(List<SignRecord> signList, SignResultCallback callback);

    void clearLocalSignRecord(boolean containsTV, SignResultCallback callback);

    /**
     * 获取accessToken信息
     */
    void getAccessToken(final AccessTokenCallback accessTokenCallback);

    void setDatabaseName(String databaseName);

    /**
     * 设置默认TermsConfig参数
     *
     * @param businessId businessId
     */
    void setDefaultTermsConfig(String businessId);

    /**
     * 设置默认TermsConfig参数
     *
     * @param tabVersion tabVersion
     */
    void setDefaultLatestTermsConfig(String tabVersion);

    void setBranchIdMap(Map<String, Integer> map);

    /**
     * Takes the outcome as a flag together with the callback that should hear it.
     */
    void notifySignResult(boolean isSignSuccess, SignResultCallback signResultCallback);
}
