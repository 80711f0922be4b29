/*
 * Wraps the default EventBus so that registering or unregistering the same subscriber twice does
 * no harm. It also posts EventMessage objects as normal or sticky events.
 */
package com.obberel.kdyapp.common.events;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus的二次封装,防止重复注册，解注册
 */
public class EventBusUtils {
    private EventBusUtils() {
    }

    /**
     * 注册
     * @param subscriber
     */
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus rejects a second registration of the same subscriber, so this check turns
        // repeated calls into no-ops.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }
    /**
     * 解注册
     * @param subscriber
     */
    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // Subscribers that are not registered are skipped, so unregister can be called on any
        // path.
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }
    /**
     * 发送事件
     * @param messageEvent
     */
    public static void post(EventMessage messageEvent){
        EventBus.getDefault().post(messageEvent);
    }
    /**
     * 发送粘性事件
     * @param stickyEvent
     */
    public static void postSticky(EventMessage stickyEvent){
        // EventBus keeps the latest sticky event of each type and delivers it to subscribers that
        // register for sticky events later.
        EventBus.getDefault().postSticky(stickyEvent);
    }
}
