package com.huawei.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.feedback.ui.FeedbackEditActivity;
import com.huawei.phoneserviceuni.common.https.SslConfig;
import com.huawei.phoneserviceuni.common.util.Logger;

import java.io.File;
import java.util.ArrayList;

/**
 * Entry of the feedback screens. gotoFeedback keeps the caller's app id and log paths in the
 * static fields below, which the screens and tasks read.
 */
public final class FeedbackApi {
    private static final String TAG = "FeedbackApi";

    /**
     * The caller's app id, sent with every feedback.
     */
    public static String appId_str = "";

    /**
     * The caller's log directories, joined with File.pathSeparator.
     */
    public static String logsdcardpath = "";

    /**
     * The directory that the logs are copied into before they are zipped.
     */
    public static String logfilePath = "";

    /**
     * The question type that the caller gave.
     */
    public static String questionType = "";

    /**
     * The caller's version, sent as the app version.
     */
    public static String packageVersion = "";

    private static Context applicationcontext;

    private FeedbackApi() {
    }

    public static Context getApplicationcontext() {
        return applicationcontext;
    }

    /**
     * Opens the feedback edit screen.
     *
     * @param context the screen to start from
     * @param bundle appId, questionType, logwritePathList and packageVersion are read
     * @return 0 when the screen was started, 1 when the context, bundle or app id is missing
     */
    public static int gotoFeedback(Context context, Bundle bundle) {
        if (context == null || bundle == null || TextUtils.isEmpty(bundle.getString("appId"))) {
            Logger.error(TAG, "gotoFeedback param error");
            return 1;
        }
        applicationcontext = context.getApplicationContext();
        SslConfig.configureSsl();
        appId_str = bundle.getString("appId");
        questionType = bundle.getString("questionType", "");
        packageVersion = bundle.getString("packageVersion", "");
        ArrayList<String> logPaths = bundle.getStringArrayList("logwritePathList");
        logsdcardpath = logPaths == null ? "" : TextUtils.join(File.pathSeparator, logPaths);
        logfilePath = new File(applicationcontext.getCacheDir(), "feedback_log").getPath();
        Intent intent = new Intent(context, FeedbackEditActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 0;
    }

    /**
     * Copies the phoneservice logs and the caller's logs into logfilePath, on the calling thread.
     */
    public static void copyLogs() {
        new LogCopyTask().run();
    }
}
