/*
 * Completes the login logic with fixed answers: online support is always reported, the online
 * check always passes, and the grs load logs its start and finish and then passes a null result to
 * the callback.
 */
package com.huawei.hvi.logic.impl.login;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.login.callback.GrsCallback;
import com.huawei.hvi.logic.api.login.callback.OnlineCallback;

/**
 * Login
 *  
 */

public class LoginLogic extends BaseLoginLogic {
    private static final String TAG = "LoginLogic[login_logs]";

    @Override
    public void loadGrs(String grsName, GrsCallback callback) {
        HviLogger.info(TAG, "start grs load");
        HviLogger.info(TAG, "grs load finish");
        callback.onResult(null);
    }

    @Override
    public boolean isSupportOnline() {
        return true;
    }

    @Override
    public void checkOnline(OnlineCallback onlineCallback) {
        onlineCallback.onResult(true);
    }
}
