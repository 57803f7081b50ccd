/*
 * Connects one EventListener to broadcasts. addAction fills an IntentFilter, and register hands
 * that filter and an inner receiver to BroadcastManagerUtil. The receiver wraps each received
 * Intent into a new EventMessage for the listener. The registered flag, read and written only in
 * synchronized methods, turns repeated register or unregister calls into no-ops.
 */
package com.huawei.hvi.ability.component.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;

/**
 * 一个监听者对若干动作的订阅; addAction后register生效, unregister后不再收到消息
 */
public class EventSubscriber {
    private final EventListener listener;

    private final IntentFilter filter = new IntentFilter();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            listener.onEventMessageReceive(new EventMessage(intent));
        }
    };

    /**
     * Tracks whether the receiver is currently registered, so unregister only passes a receiver
     * that register handed over.
     */
    private boolean registered;

    EventSubscriber(EventListener listener) {
        this.listener = listener;
    }

    /**
     * @param action 要订阅的动作名
     */
    public void addAction(String action) {
        // Null and duplicate actions are ignored, so the filter lists each action once.
        if (action != null && !filter.hasAction(action)) {
            filter.addAction(action);
        }
    }

    public synchronized void register() {
        if (!registered) {
            BroadcastManagerUtil.registerReceiver(AppContext.getAppContext(), receiver, filter);
            registered = true;
        }
    }

    public synchronized void unregister() {
        if (registered) {
            BroadcastManagerUtil.unregisterReceiver(AppContext.getAppContext(), receiver);
            registered = false;
        }
    }
}
