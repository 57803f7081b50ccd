/*
 * Obtains an access token through the login manager and turns the sign-in result into one of two
 * abstract hooks for subclasses. execute starts sign-in, and the manager, created with this object
 * as its callback, answers through onSuccess or onFailed.
 */
package com.huawei.hvi.logic.impl.terms.task2;

import com.huawei.hms.support.api.hwid.SignInResult;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.impl.terms.login.LoginCallback;
import com.huawei.hvi.logic.impl.terms.login.HuaweiLoginManager;

/**
 * 获取 accessToken
 */
public abstract class BaseGetTokenTask implements LoginCallback {
    protected String accessToken;

    private HuaweiLoginManager tokenFlow = new HuaweiLoginManager(this);

    private void releaseFlow() {
        if (tokenFlow != null) {
            tokenFlow.signIn();
        }
    }

    public void execute() {
        releaseFlow();
    }

    // 获取 accessToken 成功后处理
    public abstract void onTokenReady();

    // 获取 accessToken 失败后处理
    public abstract void onTokenFailed(int code);

    @Override
    public void onSuccess(SignInResult result) {
        // A sign-in that succeeds but yields a null token is still treated as failure and reported
        // with the fixed code -100 instead of a code from the login flow.
        accessToken = result.getSignInHuaweiId().getAccessToken();
        if (accessToken != null) {
            HviLogger.info("TERM_TAG_BaseGetTokenTask", "onSuccess，and doAfterSuccess...");
            onTokenReady();
        } else {
            HviLogger.info("TERM_TAG_BaseGetTokenTask", "onSuccess，at is null，so doGetAtFailed...");
            onTokenFailed(-100);
        }
    }

    @Override
    public void onFailed(int failedCode) {
        HviLogger.error("TERM_TAG_BaseGetTokenTask", "get accessToken failed code = " + failedCode);
        onTokenFailed(failedCode);
    }
}
