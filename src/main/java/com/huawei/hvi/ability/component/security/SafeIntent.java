/*
 * Copies an incoming Intent through Intent's copy constructor and overrides the getters for the
 * action and extras. Any RuntimeException these getters throw, such as one raised while
 * unparcelling extras, is logged and replaced by null or the caller's default. Other Intent
 * methods are not overridden and behave as in the base class.
 */
package com.huawei.hvi.ability.component.security;

import android.content.Intent;

import com.huawei.hvi.ability.component.logging.HviLogger;

import java.io.Serializable;

/**
 * 读取外部传入的Intent时不抛异常: 畸形或恶意的extras在反序列化时出错, 读取返回默认值
 */
public class SafeIntent extends Intent {
    private static final String TAG = "SafeIntent";

    /**
     * @param intent 外部传入的Intent, null时为空Intent
     */
    public SafeIntent(Intent intent) {
        // A null intent is replaced by an empty one, so the copy constructor always receives an
        // object.
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getAction() {
        try {
            return super.getAction();
        } catch (RuntimeException e) {
            // Logs only the exception text, then returns null as if no action were set.
            HviLogger.error(TAG, "getAction failed: " + e);
            return null;
        }
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            HviLogger.error(TAG, "getStringExtra failed: " + e);
            // Null here cannot be told apart from an extra that is simply missing.
            return null;
        }
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            HviLogger.error(TAG, "getIntExtra failed: " + e);
            // Falls back to the caller's default, the same value returned when the key is absent.
            return defaultValue;
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            HviLogger.error(TAG, "getBooleanExtra failed: " + e);
            return defaultValue;
        }
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (RuntimeException e) {
            HviLogger.error(TAG, "getSerializableExtra failed: " + e);
            // Returns null, the same as for a missing extra.
            return null;
        }
    }
}
