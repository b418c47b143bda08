/*
 * Exercises HostServiceClient, WalletServiceManager and RegionUtils against the host services
 * registered in CommunicationServiceManager. Those services are answered by StandInHost using
 * System properties the tests set, such as host.env and host.session.tk. Tests that take a service
 * away go through remove, which saves the registered IService in removed. tearDown registers each
 * saved service again and clears every property these tests use, because both the registry and
 * System properties are process-wide and would otherwise carry into later tests. Results delivered
 * through the main looper are run with idle() before asserting.
 */
package com.solnorix.plugin.admin.commons.osgi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.solnorix.host.ConfigurationService;
import com.solnorix.host.StandInHost;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugin.prodsuggest.product_feedback.activity.AddAnswerActivity;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.plugincommons.utils.RegionUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's services as the plug-in calls them: HostServiceClient, WalletServiceManager, RegionUtils. */
@RunWith(RobolectricTestRunner.class)
public class HostServiceClientTest {

    private final HostServiceClient client = HostServiceClient.getInstance();
    /**
     * Maps each service name to the IService that was registered before remove took it away;
     * tearDown registers each entry again.
     */
    private final Map<String, IService> removed = new HashMap<String, IService>();

    @After
    public void tearDown() {
        for (Map.Entry<String, IService> service : removed.entrySet()) {
            CommunicationServiceManager.registerService(service.getKey(), service.getValue());
        }
        for (String key : new String[]{"host.env", "host.online.notice", "host.pick.image", "host.session.tk", "host.plugins.available"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Returns the saved service, so a wrapper can delegate to it, as the image-picking test does.
     */
    private IService remove(String name) {
        removed.put(name, CommunicationServiceManager.getService(name));
        CommunicationServiceManager.unregisterService(name);
        return removed.get(name);
    }

    /**
     * AddAnswerActivity serves only as a real plug-in Activity wherever a screen must be passed
     * in.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(AddAnswerActivity.class).setup().get();
    }

    /**
     * Runs what is queued on the main looper, where picker callbacks and payment starts are
     * delivered in these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void envOnlineConfigRouteSessionAndRegion() {
        System.setProperty("host.env", "TEST");
        assertEquals(ConfigurationService.PluginWalletEnv.TEST, client.getHostEnv());
        assertEquals(ConfigurationService.PluginWalletEnv.TEST, client.getLegacyPluginWalletEnv());
        System.setProperty("host.online.notice", "on");
        assertEquals("on", client.getOnlineConfig("notice", "off"));

        // Routes are counted first because StandInHost keeps them across calls. Only the routes
        // added here are compared, which also shows that the empty route is not recorded.
        int routes = StandInHost.getRoutes().size();
        client.routeTo("");
        client.routeTo("app://feedback/list");
        List<String> all = StandInHost.getRoutes();
        assertEquals(Collections.singletonList("app://feedback/list"), all.subList(routes, all.size()));

        ResultSessionModel session = client.getSession();
        assertEquals(1001L, session.getSid());
        assertEquals("st-1001", session.getSt());
        assertEquals("tk-1001", session.getTk());

        // Short names match whole; names of five or more characters by their first two.
        assertEquals(3301, RegionUtils.extractCity("杭州市").id);
        // 深圳市南山区 has six characters, so only its first two are matched and the city's full name
        // comes back. 深圳 has two characters, so it is matched whole and finds no city.
        assertEquals("深圳市", RegionUtils.extractCity("深圳市南山区").name);
        assertNull(RegionUtils.extractCity("深圳"));
        assertNull(RegionUtils.extractCity(""));
    }

    @Test
    public void missingServicesGiveFallbacks() throws Exception {
        remove("hostService");
        remove("com.solnorix.host.ConfigurationService");
        // Without hostService, callHostService returns a JSON error string with status -1 instead
        // of throwing, while startPayment below throws.
        assertEquals("{\"status\":-1,\"msg\":\"RemoteException\",\"data\":\"\"}", client.callHostService("UserService", 1, ""));
        // Without the configuration service the given default "off" is not returned; the result is
        // null.
        assertNull(client.getOnlineConfig("notice", "off"));
        assertNull(client.getHostEnv());
        assertNull(client.getLegacyPluginWalletEnv());
        try {
            // fail() sits inside the try, but it throws an AssertionError, which is an Error and
            // not an Exception, so the catch below does not hide it.
            WalletServiceManager.INSTANCE.startPayment(screen(), "v-1", "1.00", null, null, "s", "b");
            fail();
        } catch (Exception e) {
            assertEquals("RemoteException", e.getMessage());
        }
    }

    @Test
    public void selectImageSendsAspectOnlyWhenBothArePositive() throws Exception {
        File picked = File.createTempFile("picked", ".jpg");
        picked.deleteOnExit();
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        System.setProperty("host.pick.image", picked.getPath());
        // Records what the plug-in asks the stand-in picker for, then hands the call on.
        final IService picker = remove("SelectImageService");
        final List<JSONObject> requests = new ArrayList<JSONObject>();
        CommunicationServiceManager.registerService("SelectImageService", new IService() {
            @Override
            public Object call(String methodName, Object[] args) throws Exception {
                // args[1] is parsed as the request JSON, so the test records exactly what the
                // plug-in asked the picker for.
                requests.add(new JSONObject((String) args[1]));
                return picker.call(methodName, args);
            }

            @Override
            public int getServiceVersion() {
                return picker.getServiceVersion();
            }
        });

        Activity activity = screen();
        List<String> paths = new ArrayList<String>();
        // Three requests in order: no aspect, 4 by 3, and 4 by 0. Their results reach paths only
        // after idle().
        client.selectImage(activity, SelectImageMode.MODE_DEFAULT, true, "feedback", "a.jpg", paths::add);
        client.selectImageWithAspect(activity, SelectImageMode.MODE_DEFAULT, false, "feedback", "b.jpg", 4, 3, paths::add);
        client.selectImageWithAspect(activity, SelectImageMode.MODE_DEFAULT, false, "feedback", "c.jpg", 4, 0, paths::add);
        idle();

        // The callback receives a path in the activity's cache directory built from the folder and
        // file name given, not the picked file's own path.
        assertEquals(new File(activity.getCacheDir(), "feedback/a.jpg").getAbsolutePath(), paths.get(0));
        assertEquals(3, paths.size());
        // selectImage sends no aspect at all.
        assertFalse(requests.get(0).has("aspectX"));
        assertEquals(4, requests.get(1).getInt("aspectX"));
        assertEquals(3, requests.get(1).getInt("aspectY"));
        // With aspectY 0 neither value is sent, not even the positive aspectX.
        assertFalse(requests.get(2).has("aspectX") || requests.get(2).has("aspectY"));
    }

    @Test
    public void startPaymentStartsWalletBridgeForResult() throws Exception {
        // The tk is percent-encoded here, and the extra is expected decoded: tk%2B1001 becomes
        // tk+1001.
        System.setProperty("host.session.tk", "tk%2B1001");
        Activity activity = screen();
        WalletServiceManager.INSTANCE.startPayment(activity, "v-9", "12.50", null,
                Collections.singletonList(Pair.create(3L, 12.5)), "src-1", "feedback");
        idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10000, started.requestCode);
        assertEquals(new ComponentName("com.solnorix.phantom.plugin.wallet", "com.solnorix.plugin.wallet.PluginBridgeActivity"),
                started.intent.getComponent());
        assertEquals("tk+1001", started.intent.getStringExtra("tk"));
        Bundle param = started.intent.getBundleExtra("param");
        assertEquals(1001L, param.getLong("sid"));
        assertEquals("st-1001", param.getString("st"));
        // The null payee given to startPayment arrives as 1_1.
        assertEquals("1_1", param.getString("payee"));
        assertEquals(10, param.getBundle("extras").getInt("paymentScene"));
        assertEquals("[{\"pid\":3,\"fee\":12.5}]", param.getBundle("extras").getString("productPriceJson"));
    }

    @Test
    public void startPaymentStartsNothingWithoutTkOrWallet() throws Exception {
        Activity activity = screen();
        // With host.session.tk set to the empty string, startPayment starts no activity and shows
        // a toast instead.
        System.setProperty("host.session.tk", "");
        WalletServiceManager.INSTANCE.startPayment(activity, "v-9", "1.00", "2_7", null, "s", "b");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Error: tk is empty", ShadowToast.getTextOfLatestToast());

        System.clearProperty("host.session.tk");
        // With tk back to its default but host.plugins.available set empty, nothing starts either;
        // no toast text is checked for this case.
        System.setProperty("host.plugins.available", "");
        WalletServiceManager.INSTANCE.startPayment(activity, "v-9", "1.00", "2_7", null, "s", "b");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
