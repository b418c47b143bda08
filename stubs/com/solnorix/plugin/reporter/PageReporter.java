// Stand-in for the page-visit reporter library: records and logs each page start and end.
package com.solnorix.plugin.reporter;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum PageReporter {
    INSTANCE;

    private static final String TAG = "PageReporter";

    public static class Event {
        public final boolean start;
        public final String module;
        public final String alias;
        public final String className;
        public final HashMap<String, String> values;

        Event(boolean start, String module, String alias, String className, HashMap<String, String> values) {
            this.start = start;
            this.module = module;
            this.alias = alias;
            this.className = className;
            this.values = values;
        }
    }

    private final List<Event> events = new ArrayList<Event>();

    public synchronized void onPageStart(String module, String alias, String className) {
        events.add(new Event(true, module, alias, className, null));
        Log.d(TAG, "page start " + module + "/" + alias + "/" + className);
    }

    public synchronized void onPageEnd(String module, String alias, String className, HashMap<String, String> values) {
        events.add(new Event(false, module, alias, className, values));
        Log.d(TAG, "page end " + module + "/" + alias + "/" + className + " " + values);
    }

    /**
     * The events recorded so far, oldest first.
     */
    public synchronized List<Event> getEvents() {
        return new ArrayList<Event>(events);
    }
}
