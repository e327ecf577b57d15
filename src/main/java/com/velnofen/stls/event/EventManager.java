package com.velnofen.stls.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus's default one). Registering twice or unregistering a stranger
 * does nothing.
 */
public class EventManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static EventMessage getDefaultMessage() {
        return new EventMessage();
    }

    public static void sendMessage(EventMessage message) {
        EventBus.getDefault().post(message);
    }
}
