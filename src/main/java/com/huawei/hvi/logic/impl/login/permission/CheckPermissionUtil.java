/*
 * Gate in a blocking task chain: it either hands the continue-processor to BlockTaskManager for a
 * permission check or resumes the chain at once.
 */
package com.huawei.hvi.logic.impl.login.permission;

import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.logic.framework.block.BlockProcessor;
import com.huawei.hvi.logic.framework.block.BlockTaskManager;

/**
 * check permission
 *
 */
public class CheckPermissionUtil {
    private static final String TAG = "CheckPermissionUtil[login_logs]";

    public static void checkPermission(boolean isNeed,
            BlockProcessor.ContinueProcessor permissionProcessor) {
        // With no processor there is nothing to resume, so the chain is not continued from here.
        if (permissionProcessor == null) {
            HviLogger.info(TAG, "processor is null, just ignore");
        } else if (isNeed) {
            HviLogger.info(TAG, "need check permission");
            // Resuming the chain is left to BlockTaskManager.
            BlockTaskManager.getInstance().proceed(permissionProcessor);
        } else {
           HviLogger.info(TAG, "don't need check permission, continue");
           // Resumes synchronously on the calling thread.
           permissionProcessor.onContinue();
        }
    }
}
