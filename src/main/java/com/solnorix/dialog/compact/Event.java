/*
 * An immutable pair of dialog id and event type, posted through DialogEventDispatcher.
 */
package com.solnorix.dialog.compact;

/**
 * Something that happened to the dialog with the given id.
 */
public class Event {
    /**
     * The button rows post SINGLE, LEFT, MIDDLE and RIGHT. CLOSE and DISMISS are also defined.
     */
    public enum TYPE {
        SINGLE,
        LEFT,
        MIDDLE,
        RIGHT,
        CLOSE,
        DISMISS
    }

    public final String dialogId;
    public final TYPE type;

    public Event(String dialogId, TYPE type) {
        this.dialogId = dialogId;
        this.type = type;
    }
}
