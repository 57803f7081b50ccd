package com.huawei.hvi.ability.component.event;

/**
 * 事件总线的消息接收者
 */
public interface EventListener {
    /**
     * 收到订阅的事件, 在主线程回调
     *
     * @param message 事件消息
     */
    void onEventMessageReceive(EventMessage message);
}
