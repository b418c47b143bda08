/*
 * Identifies the plugin to the shared admin plugin base by returning a fixed package string,
 * version name and version code; startup only defers to the base class.
 */
package com.solnorix.plugin.prodsuggest.app;

import com.solnorix.plugin.admin.commons.app.BaseAdminPluginApplication;

public class ProdSuggestApplication extends BaseAdminPluginApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public String getPluginPackage() {
        return "com.solnorix.phantom.plugin.prodsuggest";
    }

    @Override
    public String getPluginVersionName() {
        return "2.0.4";
    }

    @Override
    public int getPluginVersionCode() {
        return 20004;
    }
}
