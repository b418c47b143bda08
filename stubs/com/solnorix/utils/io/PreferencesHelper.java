// Stand-in for the maker's utility library: string preferences over SharedPreferences ("plugin_prefs").
package com.solnorix.utils.io;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    private static final String PREFERENCES_NAME = "plugin_prefs";

    public static PreferencesAction from(Context context) {
        return new PreferencesAction(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    public static class PreferencesAction {

        private final SharedPreferences preferences;

        PreferencesAction(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Stored once the returned editor is committed or applied.
         */
        public SharedPreferences.Editor putString(String key, String value) {
            return preferences.edit().putString(key, value);
        }

        public String getString(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }
    }
}
