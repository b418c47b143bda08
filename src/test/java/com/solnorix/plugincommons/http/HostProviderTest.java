/*
 * Checks the application's start-up values and how HostProvider picks a base URL for a host type.
 * Hosts come from the debug_hosts resource unless DomainModify holds modified domains and allows
 * changes. An ALL entry covers every type. MyHostProvider parses key=host lists. DomainModify is a
 * singleton and host.env is a global property, so tearDown resets both.
 */
package com.solnorix.plugincommons.http;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.app.ProdSuggestApplication;
import com.solnorix.plugin.prodsuggest.product_feedback.request.HostTypes;
import com.solnorix.plugincommons.http.develop.DomainModify;
import com.solnorix.utils.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** The Application's start-up and the hosts the plug-in talks to. */
@RunWith(RobolectricTestRunner.class)
public class HostProviderTest {

    @After
    public void tearDown() {
        System.clearProperty("host.env");
        DomainModify.getInstance().modifyDomains(new HashMap<String, String>());
    }

    @Test
    public void startUpNamesThePlugInAndSetsUpContextAndHostChanges() throws Exception {
        ProdSuggestApplication app = (ProdSuggestApplication) RuntimeEnvironment.getApplication();
        // The plug-in's package name, version name and version code must match what the package
        // manager reports.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(info.packageName, app.getPluginPackage());
        assertEquals(info.versionName, app.getPluginVersionName());
        assertEquals(info.versionCode, app.getPluginVersionCode());
        assertSame(app, AppContext.getContext());
        // The stand-in host runs in DEV: host changes are allowed; in PRODUCT they are not.
        assertTrue(DomainModify.getInstance().canModifyHost());
        System.setProperty("host.env", "PRODUCT");
        // onCreate runs again after host.env is set, so start-up reads the new environment.
        app.onCreate();
        assertFalse(DomainModify.getInstance().canModifyHost());
    }

    @Test
    public void hostComesFromTheEnvHostsUnlessModified() {
        String debugHosts = RuntimeEnvironment.getApplication().getString(R.string.debug_hosts);
        // The regex keeps the value after OCTOPUS= up to the next semicolon or comma; for
        // "SSO=s.test;OCTOPUS=o.test" it yields o.test.
        String octopus = debugHosts.replaceAll(".*OCTOPUS=([^;,]+).*", "$1");
        DomainModify modify = DomainModify.getInstance();
        modify.modifyDomains(new HashMap<String, String>());
        assertEquals("http://" + octopus, HostProvider.getHost(HostTypes.octopusHost));
        assertEquals(octopus, modify.getOriginDomains().get("OCTOPUS"));

        HashMap<String, String> domains = new HashMap<String, String>();
        domains.put("OCTOPUS", "http://localhost:9001");
        modify.modifyDomains(domains);
        assertEquals(domains, modify.getModifiedDomains());
        assertEquals("http://localhost:9001", HostProvider.getHost(HostTypes.octopusHost));
        // With an ALL entry, even cosHost, which has no entry of its own, gets the ALL URL.
        domains.put("ALL", "https://localhost:9002");
        modify.modifyDomains(domains);
        assertEquals("https://localhost:9002", HostProvider.getHost(HostTypes.cosHost));

        // Turning changes off brings back the original host, even though the modified domains are
        // still stored.
        modify.setCanModifyHost(false);
        assertEquals("http://" + octopus, HostProvider.getHost(HostTypes.octopusHost));
    }

    @Test
    public void providerParsesEntriesAndPicksAmongAKeysHosts() {
        // Entries split on semicolons and newlines and hosts on commas, with spaces dropped; an
        // unknown key or an empty host list gives null.
        MyHostProvider provider = new MyHostProvider("HOST = a.test, b.test;\nSSO=c.test");
        assertEquals("c.test", provider.getHostDomain("SSO"));
        assertNull(provider.getHostDomain("PUSH"));
        provider.setHostDomain("PUSH", Collections.<String>emptyList());
        assertNull(provider.getHostDomain("PUSH"));
        Set<String> picked = new HashSet<String>();
        // If each pick were an even coin toss, all 64 landing on one host would have a chance of 2
        // in 2^64.
        for (int i = 0; i < 64; i++) {
            picked.add(provider.getHostDomain("HOST"));
        }
        assertEquals(new HashSet<String>(Arrays.asList("a.test", "b.test")), picked);
    }
}
