/*
 * Starts every admin plug-in application the same way. It registers this Application with
 * AppContext, then configures the shared DomainModify. Subclasses supply the package name and
 * version details.
 */
package com.solnorix.plugin.admin.commons.app;

import android.app.Application;

import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.http.develop.DomainModify;
import com.solnorix.utils.AppContext;

/**
 * Application base of an admin plug-in. It hands out the plug-in's context through AppContext and
 * sets up DomainModify with the plug-in's name and the host's debug state.
 */
public abstract class BaseAdminPluginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before DomainModify is configured, so the context is already in place during
        // that setup.
        AppContext.setContext(this);

        // Any host env other than the release one counts as debug; host changes are allowed there.
        boolean isDebug = ConfigurationService.PluginWalletEnv.PRODUCT != HostServiceClient.getInstance().getHostEnv();
        // The setters chain on the shared DomainModify. The name comes from getPluginPackage, and
        // the debug flag and host-change flag both come from isDebug.
        DomainModify.getInstance().setPluginName(getPluginPackage()).setIsDebug(isDebug).setCanModifyHost(isDebug);
    }

    /**
     * Must return the package name that DomainModify receives in onCreate.
     */
    public abstract String getPluginPackage();

    public abstract String getPluginVersionName();

    public abstract int getPluginVersionCode();
}
