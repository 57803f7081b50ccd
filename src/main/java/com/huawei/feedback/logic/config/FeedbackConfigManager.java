package com.huawei.feedback.logic.config;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.feedback.FeedbackConstants;
import com.huawei.feedback.R;

/**
 * The feedback settings: the package whose R class holds the feedback resources, and the feedback
 * server.
 */
public final class FeedbackConfigManager {
    /**
     * System property that points the feedback server elsewhere, e.g. "http://localhost:8080/osg/".
     * Unset, the given server stays.
     */
    public static final String SERVER_URL_PROPERTY = "hvr.cloud.url";

    private static final FeedbackConfigManager INSTANCE = new FeedbackConfigManager();

    private FeedbackConfigManager() {
    }

    public static FeedbackConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The package whose R class holds the feedback resources: that of com.huawei.feedback.R, whose
     * ids the app's resources are pinned to. The context is not read.
     */
    public String getRepackageName(Context context) {
        return R.class.getPackage().getName();
    }

    /**
     * The feedback server's base URL, ending in "/".
     */
    public String getBaseUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            return FeedbackConstants.URL_BASE;
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
