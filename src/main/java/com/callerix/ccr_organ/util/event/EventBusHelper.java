/*
 * Wraps the default EventBus with register and unregister calls that can be repeated safely.
 */
package com.callerix.ccr_organ.util.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件总线
 */
public class EventBusHelper {

    public static final EventBus eventBus = EventBus.getDefault();

    public static void register(Object subscriber) {
        // EventBus throws if an object is registered twice, so the check makes repeated calls from
        // lifecycle methods harmless.
        if (!eventBus.isRegistered(subscriber)) eventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber);
    }
}
