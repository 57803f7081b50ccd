/*
 * Turns a terms dialog result into a TermsStatus that holds the dialog type name and the sign
 * records, and passes it to the VrSdkCallback as a JSON string; loaded sign records are only
 * logged.
 */
package com.huawei.himovie.vrsdk.hvi.callback;

import com.huawei.himovie.vrsdk.hvi.callback.interfaces.VrSdkCallback;
import com.huawei.himovie.vrsdk.hvi.model.TermsStatus;
import com.huawei.himovie.vrsdk.hvi.utils.SdkConvertUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;

import java.util.List;
import java.util.Map;

public class CheckTermsStatusCallback implements com.huawei.hvi.logic.api.terms.callback.DialogCallback {

    private VrSdkCallback callback;

    public CheckTermsStatusCallback(VrSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSignRecordsLoaded(Map<String, SignRecord> map) {
        // Nothing is forwarded here, so the caller hears only from onDialogResult.
        HviLogger.info("CheckTermsStatusCallback", "onLatestRecord");
    }

    @Override
    public void onDialogResult(DialogType dialogType, List<SignRecord> list) {
        HviLogger.info("CheckTermsStatusCallback", "onShowNotice");
        TermsStatus termsStatus = new TermsStatus();
        // A null dialog type becomes an empty string rather than a missing field, while the record
        // list is stored as given, null included.
        termsStatus.setDialogType(dialogType == null ? "" : dialogType.name());
        termsStatus.setList(list);
        callback.onResult(SdkConvertUtils.toJsonString(termsStatus));
    }
}
