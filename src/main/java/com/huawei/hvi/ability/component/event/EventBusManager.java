/*
 * Holds the single EventBus created at class load and returns it to every caller.
 */
package com.huawei.hvi.ability.component.event;

/**
 * 持有全局事件总线
 */
public final class EventBusManager {
    private static final EventBus EVENT_BUS = new EventBus();

    private EventBusManager() {
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }
}
