/*
 * Resolves base URLs for named backend services. A static initializer reads the host environment
 * once. With a known environment it builds a single MyHostProvider from the dev, test or release
 * string resource. With none, it builds both debug and release providers, and sIsDebugEnvironment
 * chooses between them on each lookup. getHost lets DomainModify override a domain when allowed,
 * otherwise asks the chosen provider, and adds an http scheme when none is present.
 */
package com.solnorix.plugincommons.http;

import android.content.Context;
import android.text.TextUtils;

import com.solnorix.host.ConfigurationService;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.http.develop.DomainModify;
import com.solnorix.utils.AppContext;
import com.solnorix.utils.LogUtil;

public class HostProvider {

    /**
     * Consulted only when the environment was unknown at class load; otherwise the single provider
     * is used regardless of this flag.
     */
    public static boolean sIsDebugEnvironment = true;

    private static final String TAG = "HostProvider";

    private static MyHostProvider HOST_PROVIDER = null;
    private static MyHostProvider DEBUG_HOST_PROVIDER = null;
    private static MyHostProvider RELEASE_HOST_PROVIDER = null;

    static {
        Context context = AppContext.getContext();
        // Runs once when the class loads, so a later change of environment does not change the
        // chosen providers.
        ConfigurationService.PluginWalletEnv curEnv = HostServiceClient.getInstance().getHostEnv();
        if (null != curEnv) {
            if (ConfigurationService.PluginWalletEnv.DEV == curEnv) {
                HOST_PROVIDER = createDebugHostProvider(context);
            } else if (ConfigurationService.PluginWalletEnv.TEST == curEnv) {
                HOST_PROVIDER = createTestHostProvider(context);
            } else {
                // Every environment other than DEV and TEST gets the release hosts.
                HOST_PROVIDER = createReleaseHostProvider(context);
            }
            DEBUG_HOST_PROVIDER = null;
            RELEASE_HOST_PROVIDER = null;
        } else {
            HOST_PROVIDER = null;

            DEBUG_HOST_PROVIDER = createDebugHostProvider(context);
            RELEASE_HOST_PROVIDER = createReleaseHostProvider(context);
        }
    }

    public static String getHost(HostType type) {
        String result = null;
        // An override is returned as it is, without the http prefix step; a null or empty override
        // falls through to the configured hosts.
        if (DomainModify.getInstance().canModifyHost()) {
            result = DomainModify.getInstance().getModifiedDomain(type.name);
        }
        if (TextUtils.isEmpty(result)) {
            result = getHostDomain(type);
            if (!TextUtils.isEmpty(result) && !result.startsWith("http://") && !result.startsWith("https://")) {
                result = "http://" + result;
            }
        }
        LogUtil.d(TAG, "getHost " + result);
        return result;
    }

    public static String getHostDomain(HostType type) {
        return getHostDomain(type, sIsDebugEnvironment);
    }

    private static String getHostDomain(HostType type, boolean isDebug) {
        String name = type.name;
        // May return null when the type is absent from the provider's map.
        if (null != HOST_PROVIDER) {
            return HOST_PROVIDER.getHostDomain(name);
        }
        if (isDebug) {
            return DEBUG_HOST_PROVIDER.getHostDomain(name);
        } else {
            return RELEASE_HOST_PROVIDER.getHostDomain(name);
        }
    }

    public static MyHostProvider getProvider() {
        if (null != HOST_PROVIDER) {
            return HOST_PROVIDER;
        }
        // Picks the same provider that getHostDomain would consult.
        return sIsDebugEnvironment ? DEBUG_HOST_PROVIDER : RELEASE_HOST_PROVIDER;
    }

    private static MyHostProvider createDebugHostProvider(Context context) {
        // getIdentifier returns 0 when the resource is absent, and getString(0) then throws
        // Resources.NotFoundException. That exception is not caught here, so it propagates out of
        // the class initializer.
        String debugHost = context.getResources().getString(getDebugHostResourceId(context));
        LogUtil.d(TAG, String.format("init debug host %s", debugHost));
        return new MyHostProvider(debugHost);
    }

    private static int getDebugHostResourceId(Context context) {
        return context.getResources().getIdentifier("debug_hosts", "string", context.getPackageName());
    }

    private static MyHostProvider createTestHostProvider(Context context) {
        MyHostProvider provider;
        // The catch turns a missing test_hosts resource into the debug provider.
        try {
            String testHost = context.getResources().getString(getTestHostResourceId(context));
            LogUtil.d(TAG, String.format("init test host %s", testHost));
            provider = new MyHostProvider(testHost);
        } catch (Exception e) {
            //不存在TEST环境资源则使用DEBUG环境
            provider = createDebugHostProvider(context);
        }
        return provider;
    }

    private static int getTestHostResourceId(Context context) {
        return context.getResources().getIdentifier("test_hosts", "string", context.getPackageName());
    }

    private static MyHostProvider createReleaseHostProvider(Context context) {
        String releaseHost = context.getResources().getString(getReleaseHostResourceId(context));
        LogUtil.d(TAG, String.format("init release host %s", releaseHost));
        return new MyHostProvider(releaseHost);
    }

    private static int getReleaseHostResourceId(Context context) {
        return context.getResources().getIdentifier("release_hosts", "string", context.getPackageName());
    }

    /**
     * The name is the key looked up in MyHostProvider and passed to DomainModify, so it must match
     * the type keys used in the host resource strings.
     */
    public static class HostType {
        public static final HostType HOST = new HostType("HOST");
        public static final HostType SSO = new HostType("SSO");
        public static final HostType LOC = new HostType("LOC");
        public static final HostType PUSH = new HostType("PUSH");
        public static final HostType QOS = new HostType("QOS");
        public static final HostType PAY_URL = new HostType("PAY_URL");
        public static final HostType VOIP = new HostType("VOIP");
        public static final HostType SMS = new HostType("SMS");
        public static final HostType UC = new HostType("UC");
        public static final HostType DCS = new HostType("DCS");
        public static final HostType COUPON = new HostType("COUPON");
        public static final HostType UOMS_MNG = new HostType("UOMS_MNG");
        public static final HostType OPC = new HostType("OPC");
        public static final HostType UL_LOG = new HostType("UL_LOG");
        public static final HostType MALL_API = new HostType("MALL_API");
        public static final HostType PAKING = new HostType("PAKING");
        public static final HostType VEH = new HostType("VEH");
        public static final HostType MTA = new HostType("MTA");

        public final String name;

        public HostType(String name) {
            this.name = name;
        }
    }

    /**
     * Contract for an optional proxy: whether it is enabled, and its host.
     */
    public interface ProxyProvider {

        boolean isEnabledProxy();

        String getProxyHost();
    }
}
