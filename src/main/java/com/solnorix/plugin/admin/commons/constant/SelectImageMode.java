/*
 * Wraps each picker mode with the integer the picker receives; MODE_DEFAULT maps to 0.
 */
package com.solnorix.plugin.admin.commons.constant;

/**
 * How the host's image picker is opened; the mode is sent to it as select_mode.
 */
public enum SelectImageMode {
    MODE_DEFAULT(0);

    private final int mode;

    SelectImageMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
