/*
 * Sends a message's Intent through BroadcastManagerUtil using the application context; post is an
 * alias for publish.
 */
package com.huawei.hvi.ability.component.event;

import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.BroadcastManagerUtil;

/**
 * 发布事件; 订阅了该动作的监听者在主线程收到消息
 */
public class EventPublisher {
    /**
     * @param message 事件消息
     */
    public void publish(EventMessage message) {
        // A null message is dropped without error and reaches no listener.
        if (message != null) {
            BroadcastManagerUtil.sendBroadcast(AppContext.getAppContext(), message.getIntent());
        }
    }

    /**
     * 同 {@link #publish(EventMessage)}
     *
     * @param message 事件消息
     */
    public void post(EventMessage message) {
        publish(message);
    }
}
