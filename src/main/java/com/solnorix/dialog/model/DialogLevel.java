/*
 * Three severity values whose ordinals follow their declared order.
 */
package com.solnorix.dialog.model;

/**
 * How serious a dialog's message is; it picks the content text color.
 */
public enum DialogLevel {
    ALERT,
    IMPORTANT,
    WARN
}
