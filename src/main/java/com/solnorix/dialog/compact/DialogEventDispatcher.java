/*
 * A single shared dispatcher. register and unregister change a plain ArrayList that holds no lock.
 * post calls each listener in the order they registered.
 */
package com.solnorix.dialog.compact;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every posted dialog event to every registered listener, on the posting thread.
 */
public class DialogEventDispatcher {
    private static final DialogEventDispatcher INSTANCE = new DialogEventDispatcher();

    private final List<EventListener<Event>> listeners = new ArrayList<EventListener<Event>>();

    private DialogEventDispatcher() {
    }

    public static DialogEventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Adding the same listener twice makes it receive each event twice.
     */
    public void register(EventListener<Event> listener) {
        listeners.add(listener);
    }

    public void unregister(EventListener<Event> listener) {
        // Removes only the first occurrence of a listener that was added more than once.
        listeners.remove(listener);
    }

    public void post(Event event) {
        // A listener may register or unregister while the event is handed on, so a copy is walked.
        for (EventListener<Event> listener : new ArrayList<EventListener<Event>>(listeners)) {
            listener.onEvent(event);
        }
    }

    public interface EventListener<T> {
        void onEvent(T event);
    }
}
