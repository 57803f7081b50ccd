package com.huawei.vrlab;

import android.content.Intent;

/**
 * DESCRIPTION: intent快照，用来存储2D主页的intent
 */
public final class IntentCache {
    /**
     * Starts as an empty Intent, so getIntent returns non-null until setIntent is given null.
     */
    private static Intent intent = new Intent();

    private IntentCache() {
    }

    /**
     * 获取intent
     *
     * @return intent intent
     */
    public static Intent getIntent() {
        return intent;
    }

    /**
     * 设置intent
     *
     * @param inIntent intent
     */
    public static void setIntent(Intent inIntent) {
        intent = inIntent;
    }

}
