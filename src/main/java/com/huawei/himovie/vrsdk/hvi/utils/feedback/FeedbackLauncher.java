/*
 * Opens the feedback SDK's feedback screen with a Bundle that names the app, its version and the
 * log directories to attach, and wraps AppLog setup calls. launchFeedback builds the bundle first;
 * that step also queues background deletion of log files seven or more days old through
 * FeedbackLogs, then calls the SDK. A non-zero SDK result or any exception is only logged, never
 * passed back to the caller.
 */
package com.huawei.himovie.vrsdk.hvi.utils.feedback;

import android.content.Context;
import android.os.Bundle;

import com.huawei.common.applog.AppLogApi;
import com.huawei.feedback.FeedbackApi;
import com.huawei.hvi.ability.component.logging.HviLogger;
import com.huawei.hvi.ability.util.PackageUtils;

/**
 * 跳转至用户反馈界面的工具类。
 *
 */
public final class FeedbackLauncher {

    /**
     * 跳转至用户反馈界面，并附带日志路径
     *
     * @param context 从哪个页面启动
     */
    public static void launchFeedback(Context context) {
        // With a null context nothing happens, including the log pruning that building the bundle
        // would trigger.
        if (context == null) {
            return;
        }
        Bundle feedbackBundle = buildFeedbackBundle(context);
        HviLogger.info("FeedbackUtils", "jump to FeedBack interface");
        try {
            int result = FeedbackApi.gotoFeedback(context, feedbackBundle);
            // A non-zero return from the SDK is treated as a parameter error and only logged.
            if (result != 0) {
                HviLogger.info("FeedbackUtils", "gotoFeedBack param error");
            }
        } catch (Exception e) {
            // Catching Exception keeps any SDK failure from reaching the calling page.
            HviLogger.errorWithMessage("FeedbackUtils", "feedBackSdk exception", e);
        }
    }

    /**
     * 构造用户反馈的bundle参数
     *
     * @param context 从哪个页面启动
     * @return bundle参数
     */
    private static Bundle buildFeedbackBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "YOUR_FEEDBACK_APP_ID"); // 应用标识
        bundle.putString("questionType", "himovievr"); // 问题类型
        // These are directory paths, not file paths; old files may still be being deleted in the
        // background when the SDK reads them.
        bundle.putStringArrayList("logwritePathList", FeedbackLogs.getLogPathList());
        bundle.putString("packageName", context.getPackageName()); // 应用包名
        bundle.putString("packageVersion", PackageUtils.getCurrentVersionName()); // 软件版本号
        return bundle;
    }

    /**
     * 初始化AppLog
     *
     * @param context context
     */
    public static void initAppLog(Context context) {
        AppLogApi.init(context, new AppLogApi.Param().setLogLevel(0));
    }

    /**
     * 设置AppLog的包名
     * @param context context
     */
    public static void setAppLogPackageName(Context context) {
        // Registers this SDK's package name with AppLog on the given context.
        AppLogApi.setMultiPackageName(context, "com.huawei.himovie.vrsdk");
    }
}
