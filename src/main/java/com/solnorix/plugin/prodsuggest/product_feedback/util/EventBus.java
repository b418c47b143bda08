/*
 * Singleton string-keyed publish/subscribe registry. register appends a listener to the key's list
 * and unregister removes one occurrence. post calls each listener for that key synchronously on
 * the calling thread, in registration order.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide bus keyed by string. A listener stays until it is unregistered. Posting to a key
 * with no listeners does nothing.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final HashMap<String, ArrayList<EventListener>> listenersByKey = new HashMap<String, ArrayList<EventListener>>();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(String key, Object data) {
        if (listenersByKey.isEmpty() || !listenersByKey.containsKey(key)) {
            return;
        }

        ArrayList<EventListener> listeners = listenersByKey.get(key);
        if (listeners.isEmpty()) {
            return;
        }

        // Listeners must not register or unregister on the same key inside onEvent: the loop walks
        // the live list, and ArrayList would throw ConcurrentModificationException.
        for(EventListener listener : listeners) {
            listener.onEvent(key, data);
        }
    }

    public void register(String key, EventListener listener) {
        if (listenersByKey.containsKey(key)) {
            // Duplicates are not checked, so a listener registered twice is called twice per post.
            listenersByKey.get(key).add(listener);
            return;
        }

        ArrayList<EventListener> listeners = new ArrayList<EventListener>();
        listeners.add(listener);
        this.listenersByKey.put(key, listeners);
    }

    public void unregister(String key, EventListener listener) {
        if (listenersByKey.containsKey(key)) {
            // An emptied list stays in the map after its last removal; post returns early on it.
            listenersByKey.get(key).remove(listener);
        }
    }
}
