/*
 * Resets saved user state and shuts the app down from the given activity.
 */
package com.huawei.vrlab.util;

import android.app.Activity;

import com.huawei.himovie.vrsdk.hvi.VrSdk;
import com.huawei.himovie.vrsdk.hvi.utils.AccountUtil;
import com.huawei.himovie.vrsdk.hvi.utils.UnityUtils;
import com.huawei.hvi.ability.component.logging.HviLogger;

public class ExitUtils {
    public static void exitApp(Activity activity) {

        if (activity == null) {
            HviLogger.info("StopServiceExitUtil", "stopServiceExitApp but current activity is null");
            return;
        }
        // State is cleared before the kill because nothing after killProcess runs; a null activity
        // skips the reset as well.
        VrSdk.getInstance().clearPlayHistory();
        UnityUtils.clearUnity3DSettings();
        AccountUtil.setUserId(null);
        AccountUtil.setFirstInstall(true);

        int mypid = android.os.Process.myPid();
        HviLogger.info("StopServiceExitUtil", "stopServiceExitApp and myPid is : " + mypid);
        // Finishing the affinity first closes every activity in the task before the process ends.
        activity.finishAffinity();
        android.os.Process.killProcess(mypid);

    }
}
