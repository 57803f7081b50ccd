/*
 * Receives a Huawei ID sign-in outcome: the full result on success, or an error code on failure.
 */
package com.huawei.hvi.logic.impl.terms.login;

import com.huawei.hms.support.api.hwid.SignInResult;

/**
 * Huawei account login callback
 *
 */
public interface LoginCallback {
    void onSuccess(SignInResult signInResult);

    void onFailed(int code);
}
