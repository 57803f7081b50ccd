/*
 * Receives terms-check results: the dialog type shown together with the records to update, and
 * separately the loaded sign records.
 */
package com.huawei.hvi.logic.api.terms.callback;

import com.huawei.hvi.logic.api.terms.bean.DialogType;
import com.huawei.hvi.logic.api.terms.bean.SignRecord;

import java.util.List;
import java.util.Map;

public interface DialogCallback {
    /**
     * 展示对话框结果回调
     *
     * @param dialogType 对话框的类型
     * @param updateSpList 更新的
     */
    void onDialogResult(DialogType dialogType, List<SignRecord> updateSpList);

    /**
     * Records arrive in a map keyed by string, not in the list form onDialogResult uses.
     */
    void onSignRecordsLoaded(Map<String, SignRecord> signRecordsInProvisioning);
}
