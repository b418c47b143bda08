// Stand-in for the host app's plug-in manager: installs another plug-in when the host has it.
// Setting: host.plugins.available, comma list of installable packages (default com.solnorix.phantom.plugin.wallet).
package com.solnorix.host.client.plugin;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

public class PluginManager {

    public interface InstallCallback {
        void onSuccess();

        void onFailure(String packageName, int code, String message);
    }

    /**
     * Reports on the main thread whether the package could be installed.
     */
    public static void installAsync(final String packageName, final InstallCallback callback) {
        String available = System.getProperty("host.plugins.available", "com.solnorix.phantom.plugin.wallet");
        final boolean found = Arrays.asList(available.split(",")).contains(packageName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(packageName, 404, "plugin not found");
                }
            }
        });
    }
}
