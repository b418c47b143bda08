/*
 * Keeps one static AppHolder instance, replaced by each setInstance call.
 */
package com.solnorix.app;

public abstract class AppHolder {

    public static final String TAG = AppHolder.class.getSimpleName();

    private static AppHolder instance;

    public static void setInstance(AppHolder appHolder) {
        instance = appHolder;
    }
}
