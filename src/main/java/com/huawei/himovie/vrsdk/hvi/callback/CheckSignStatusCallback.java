/*
 * Forwards a terms sign-status change to a VrSdkCallback as the status enum name, or as an empty
 * string when the status is null. It then unregisters itself from the terms logic, so each
 * registration delivers at most one result.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.hvi.logic.api.terms.ITermsLogic;
import com.huawei.hvi.logic.api.terms.callback.SignStatus;
import com.huawei.hvi.logic.api.terms.callback.SignStatusListener;
import com.huawei.hvi.logic.framework.LogicManager;
import com.huawei.hvi.ability.component.logging.HviLogger;

public class CheckSignStatusCallback implements SignStatusListener {

    private VrSdkCallback callback;

    public CheckSignStatusCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    public void setCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(SignStatus signStatus) {
        HviLogger.info("CheckSignStatusCallback", "onResult");
        callback.onResult(signStatus == null ? "" : signStatus.name());
        // Removal comes after delivery, so a listener given a new target through setCallback must
        // be registered again before it reports anything more.
        LogicManager.getLogic(ITermsLogic.class).removeCheckSignStatusListener(this);
    }
}
