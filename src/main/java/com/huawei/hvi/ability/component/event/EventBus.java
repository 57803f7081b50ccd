/*
 * Creates subscribers for a listener and exposes one shared publisher; the bus itself keeps no
 * list of subscribers.
 */
package com.huawei.hvi.ability.component.event;

/**
 * 进程内事件总线
 */
public class EventBus {
    private final EventPublisher publisher = new EventPublisher();

    /**
     * @param listener 消息接收者
     * @return 尚未注册的订阅, 添加动作后调用register
     */
    public EventSubscriber createSubscriber(EventListener listener) {
        return new EventSubscriber(listener);
    }

    public EventPublisher getPublisher() {
        return publisher;
    }
}
