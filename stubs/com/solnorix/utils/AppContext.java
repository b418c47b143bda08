// Stand-in for the maker's utility library: holds the application context.
package com.solnorix.utils;

import android.content.Context;

public class AppContext {

    private static volatile Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
