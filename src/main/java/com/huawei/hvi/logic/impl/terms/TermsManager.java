/*
 * Coordinates user-terms operations behind one singleton: querying, signing, cancelling and
 * sign-status checks each start their own task, and local clearing goes to the local record
 * manager. Listeners registered here receive sign-status changes from two paths: the asynchronous
 * sign-status check and notifySignResult. The listener list is the only mutable state, and every
 * access to it is synchronized on the instance. Default-config setters only forward strings to
 * TermsConfigStore.
 */
package com.huawei.hvi.logic.impl.terms;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.CollectionUtils;
import com.huawei.hvi.ability.util.NumberUtils;
import com.huawei.hvi.logic.api.login.LoginInfo;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;
import com.huawei.hvi.logic.api.terms.callback.DialogCallback;
import com.huawei.hvi.logic.api.terms.callback.SignResultCallback;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.hvi.logic.api.terms.callback.SignStatusListener;
import com.huawei.hvi.logic.impl.login.config.LoginConfig;
import com.huawei.hvi.logic.impl.terms.callback.LocalClearCallback;
import com.huawei.hvi.logic.impl.terms.config.TermsConfigStore;
import com.huawei.hvi.logic.impl.terms.manager.LocalSignRecordManager;
import com.huawei.hvi.logic.impl.terms.task.CheckSignStatusFromCacheTask;
import com.huawei.hvi.logic.impl.terms.task2.AgreeTermsTask;
import com.huawei.hvi.logic.impl.terms.task2.CancelTermsTask;
import com.huawei.hvi.logic.impl.terms.task2.CheckSignStatusTask;
import com.huawei.hvi.logic.impl.terms.task2.CheckTermsStatusTask;
import com.huawei.hvi.logic.impl.terms.utils.TermUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户协议管理（对HVI协议管理提供方法）
 *
 */
public final class TermsManager {
    private static final TermsManager instance = new TermsManager();
    /**
     * Holds each listener at most once and never null, because addListener filters both cases.
     */
    private List<SignStatusListener> listeners = new ArrayList<SignStatusListener>();

    private TermsManager() {}

    public static TermsManager getInstance() {
        return instance;
    }

    /**
     *查询协议是否需要弹出，对外
     */
    void queryTermsStatus(List<String> agrTypes, DialogCallback callback) {
        new CheckTermsStatusTask(agrTypes, callback).start();
    }

    /**
     *签署协议，对外
     */
    void signTerms(List<SignRecord> signRecords, SignResultCallback resultCallback) {
        new AgreeTermsTask(signRecords, resultCallback).start();
    }

    /**
     * 撤销发送的用户协议
     * @param cancelList 需要被撤销的协议记录列表
     * @param callback 协议撤销结果回调函数
     */
    void cancelTerms(List<SignRecord> cancelList, SignResultCallback callback) {
        new CancelTermsTask(cancelList, callback).start();
    }

    /**
     * 清除本地签署记录
     * @param isCleanAllAccount true为清除本地所有帐号签署记录，false为清除登录帐号的签署记录
     * @param callback 清除结果回调，可为null
     */
    void clearLocalRecords(boolean isCleanAllAccount, SignResultCallback callback) {
        // A null user id asks the record manager to clear every account; otherwise only the
        // current user's encrypted id is cleared.
        if (isCleanAllAccount) {
            LocalSignRecordManager.getInstance().clearSignRecords(null, new LocalClearAdapter(callback));
        } else {
            LocalSignRecordManager.getInstance()
                    .clearSignRecords(TermUtils.getEncryptedUserId(), new LocalClearAdapter(callback));
        }
    }

    /**
     * 添加签署状态监听器
     * @param listener 签署状态的监听器
     */
     synchronized void addListener(SignStatusListener listener) {
        // Registering the same listener twice has no effect, so one status change reaches it only
        // once.
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 移除签署状态的监听器
     * @param listener 签署状态的监听器
     */
     synchronized void removeListener(SignStatusListener listener) {
        // Removing a listener that was never added, or null, leaves the list unchanged.
        if (!CollectionUtils.isEmpty(listeners) && listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 请求用户签署状态
     */
     void requestSignStatus() {
        // 发起查询用户是否签署的任务
        new CheckSignStatusTask(new SignStatusListener() {
            @Override
            public void onStatusChanged(SignStatus status) {
                    // A null status from the task is dropped, so listeners only ever receive a
                    // real status.
                    if (status != null) {
                        notifyListeners(status);
                    }
            }
        }).start();
    }

    private synchronized void notifyListeners(SignStatus status) {
        if (CollectionUtils.isNotEmpty(listeners)) {
            // Iterating over a copy lets a listener call removeListener or addListener from inside
            // onStatusChanged on the same thread without disturbing this loop, because the lock is
            // re-entrant.
            List<SignStatusListener> copyListeners = new ArrayList<SignStatusListener>(listeners);
            Iterator<SignStatusListener> iterator = copyListeners.iterator();
            while (iterator.hasNext()) {
                SignStatusListener listener = (SignStatusListener) iterator.next();
                if (listener == null) {
                    // Since addListener never stores null, the copy normally holds no null
                    // entries, and every listener is called in the order it was added.
                    break; // 遇到空监听器即停止通知
                }
                listener.onStatusChanged(status);
            }
        }
    }
    /**
     * 设置缺省的用户协议文本配置
     * @param defaultTermsConfigJson 缺省的协议文本配置json串
     */
    void setDefaultTermsConfig(String defaultTermsConfigJson) {
        TermsConfigStore.getInstance().setDefaultTermsConfigJson(defaultTermsConfigJson);
    }

    /**
     * 设置缺省的最新版本号
     * @param defaultLatestTermsVersion 缺省的最新协议版本json串
     */
    public void setDefaultLatestTermsConfig(String defaultLatestTermsVersion) {
        TermsConfigStore.getInstance().setDefaultLatestTermsVersion(defaultLatestTermsVersion);
    }

    /**
     * 从缓存中直接取出签署状态，同步接口
     */
    SignStatus getSignStatusFromCache() {
        // Runs on the caller's thread and returns the task's result directly, unlike the other
        // queries, which report back through callbacks.
        CheckSignStatusFromCacheTask task = new CheckSignStatusFromCacheTask();
        return task.checkSignStatus();
    }

    /**
     * 通知签署结果，该方法对外
     * @param result true同意,false拒绝
     */
    void notifySignResult(boolean result, SignResultCallback callback) {
        HviLogger.info("TERM_TAG_TermsManager", "notifySignResult: " + result);
        if (result) {
            // Agreement starts a sign task with no records and then notifies SIGNED_AGREE right
            // away, without waiting for that task to finish.
            signTerms(null, callback);
            notifyListeners(SignStatus.SIGNED_AGREE);
        } else {
            // 将登录信息的状态重置为配置中的状态
            LoginInfo loginInfo = LoginConfig.getInstance();
            // On rejection the terms count is reset to the privacy-statement count from the custom
            // config, falling back to 0 when that value is null.
            loginInfo.setTermsCount(NumberUtils.unboxIntOrDefault(loginInfo.getCustomConfig().getPrivacyStatementCountValue(), 0));
            notifyListeners(SignStatus.SIGNED_REJECT);
        }
    }

    /**
     * 协议本地清除回调适配
     */
    private class LocalClearAdapter implements LocalClearCallback {
        /**
         * May be null, in which case the clear result is only logged.
         */
        private SignResultCallback callback;

        LocalClearAdapter(SignResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean success) {
            HviLogger.info("TERM_TAG_TermsManager", "clear local records: " + success);
            if (success) {
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    // Failure is reported with code -1 and an empty message, because the local
                    // clear gives no further detail.
                    callback.onFailure(-1, "");
                }
            }
        }
    }
}
