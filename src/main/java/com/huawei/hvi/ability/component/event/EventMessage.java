/*
 * Wraps an Android Intent. The action names the event and is what subscribers filter on, while the
 * extras carry its data. Each put method writes into the Intent and returns this, so calls chain,
 * e.g. new EventMessage("a").putIntExtra("n", 1). The package-private Intent constructor and
 * getter let the publisher send the Intent and let the subscriber rebuild a message from a
 * received one.
 */
package com.huawei.hvi.ability.component.event;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 事件总线上传递的消息: 一个动作名和附带的数据
 */
public class EventMessage {
    private final Intent intent;

    public EventMessage() {
        this(new Intent());
    }

    /**
     * @param action 动作名
     */
    public EventMessage(String action) {
        this(new Intent(action));
    }

    /**
     * Stores the given Intent itself rather than a copy, so later put or setAction calls change
     * that Intent too.
     */
    EventMessage(Intent intent) {
        this.intent = intent;
    }

    Intent getIntent() {
        return intent;
    }

    public String getAction() {
        return intent.getAction();
    }

    public void setAction(String action) {
        intent.setAction(action);
    }

    /**
     * @param action 动作名
     * @return 消息的动作是否为给定动作
     */
    public boolean matchesAction(String action) {
        // A null argument returns false, even when this message's action is also null.
        return action != null && action.equals(intent.getAction());
    }

    public EventMessage putStringExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public EventMessage putIntExtra(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public EventMessage putBooleanExtra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public EventMessage putSerializableExtra(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public EventMessage putParcelableExtra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public EventMessage putBundleExtra(String key, Bundle value) {
        intent.putExtra(key, value);
        return this;
    }

    public String getStringExtra(String key) {
        return intent.getStringExtra(key);
    }

    public int getIntExtra(String key, int defaultValue) {
        // Returns defaultValue when the key is missing.
        return intent.getIntExtra(key, defaultValue);
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        return intent.getBooleanExtra(key, defaultValue);
    }

    public Serializable getSerializableExtra(String key) {
        return intent.getSerializableExtra(key);
    }

    public Bundle getBundleExtra(String key) {
        return intent.getBundleExtra(key);
    }
}
