/*
 * Builder started only through create, which records the action type. setIntent attaches an intent
 * and returns the same builder, so calls can be chained.
 */
package com.huawei.hvi.logic.api.account.intent;

import android.content.Intent;

/**
 * 各跳转意图Builder.
 *
 */
public final class ActionIntentBuilder {
    private int actionType;

    private Intent intent;

    private ActionIntentBuilder(int actionType) {
        this.actionType = actionType;
    }

    /**
     * 构造实例.
     *
     * @param actionType 跳转类型.
     */
    public static ActionIntentBuilder create(int actionType) {
        return new ActionIntentBuilder(actionType);
    }

    public ActionIntentBuilder setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
