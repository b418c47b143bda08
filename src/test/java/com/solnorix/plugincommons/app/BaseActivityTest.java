/*
 * Exercises the shared screen base through the reply screen, built with an id extra. The tests
 * cover the title bar and its buttons, the translucent tinted status bar, and the start and end
 * events PageReporter records. They also cover the bar's network hint, toasts, closing on an
 * outside touch and which context getHostContext returns. System properties and the registered
 * version service are global, so tearDown restores them after every test.
 */
package com.solnorix.plugincommons.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;
import com.solnorix.plugin.prodsuggest.product_feedback.activity.AddAnswerActivity;
import com.solnorix.plugin.reporter.PageReporter;
import com.solnorix.plugincommons.widget.titlebar.WLQQTitleBarWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens' base, seen through a real screen of the plug-in (the reply screen). */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Holds the version service taken out by the host-context test, so tearDown can register it
     * again for the tests that follow.
     */
    private IService versionService;

    @After
    public void tearDown() {
        System.clearProperty("host.phantom.version");
        // JUnit makes a new instance for each test, so this is non-null only after the test that
        // unregistered the service.
        if (versionService != null) {
            CommunicationServiceManager.registerService("PhantomVersionService", versionService);
        }
    }

    /**
     * Each call builds a fresh controller for the reply screen with id 107; the caller decides how
     * far to move its lifecycle.
     */
    private static ActivityController<AddAnswerActivity> screen() {
        return Robolectric.buildActivity(AddAnswerActivity.class, new Intent().putExtra("id", 107L));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        PluginTestSupport.visibleTexts(view, texts);
        return texts;
    }

    @Test
    public void titleBarStatusBarAndPageReports() {
        ActivityController<AddAnswerActivity> controller = screen().setup();
        AddAnswerActivity activity = controller.get();
        // The bar's visible texts are the title and the right button's text, in view order.
        assertEquals(Arrays.asList("Reply", "Submit"), texts(activity.findViewById(R.id.title_bar)));

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        // The colour string resource is parsed to an int; some direct child of the decor view must
        // have a ColorDrawable background of exactly that colour.
        int tint = Color.parseColor(activity.getString(R.string.bg_status_bar));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        boolean tinted = false;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            tinted |= child.getBackground() instanceof ColorDrawable && ((ColorDrawable) child.getBackground()).getColor() == tint;
        }
        assertTrue(tinted);

        List<PageReporter.Event> events = PageReporter.INSTANCE.getEvents();
        // After setup the latest event is a start event named after the screen's class.
        PageReporter.Event start = events.get(events.size() - 1);
        assertTrue(start.start);
        assertEquals(AddAnswerActivity.class.getName(), start.className);

        // The right button reaches the screen's onRightBtnClick (an empty reply only gets a hint).
        activity.findViewById(R.id.right_btn_container).performClick();
        assertEquals(activity.getString(R.string.pro_add_answer), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.left_btn_container).performClick();
        assertTrue(activity.isFinishing());

        // Pausing adds an end event for the same class, which becomes the last one.
        controller.pause();
        events = PageReporter.INSTANCE.getEvents();
        PageReporter.Event end = events.get(events.size() - 1);
        assertFalse(end.start);
        assertEquals(AddAnswerActivity.class.getName(), end.className);
    }

    @Test
    public void titleBarReadsLayoutAttributes() {
        // The bar is built from an attribute set rather than a layout; the right button container
        // is gone, and only the title and the left button text stay visible.
        WLQQTitleBarWidget bar = new WLQQTitleBarWidget(screen().setup().get(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "Details")
                .addAttribute(R.attr.leftBtnText, "Back")
                .addAttribute(R.attr.rightBtnVisibility, "gone")
                .build());
        assertEquals(View.GONE, bar.findViewById(R.id.right_btn_container).getVisibility());
        List<String> texts = texts(bar);
        assertTrue(texts.size() == 2 && texts.containsAll(Arrays.asList("Details", "Back")));
    }

    @Test
    public void networkHintFollowsConnectivityWhenRegistrationIsOn() {
        AddAnswerActivity plain = screen().setup().get();
        // This screen is only created, so the bar's receiver can be switched on before start and
        // resume; the plain screen keeps the default.
        ActivityController<AddAnswerActivity> controller = screen().create();
        WLQQTitleBarWidget bar = (WLQQTitleBarWidget) controller.get().findViewById(R.id.title_bar);
        bar.setCanRegisterNetworkReceiver(true);
        controller.start().resume().visible();
        View hint = bar.getChildAt(1);

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; the broadcast is handled on the main looper,
        // so the looper is idled before checking.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(app.getString(R.string.no_network_tip), ((TextView) hint.findViewById(R.id.hint_text)).getText().toString());
        // The screens leave the bar's registration off; their own no_network_tip view shows instead.
        assertEquals(View.GONE, ((ViewGroup) plain.findViewById(R.id.title_bar)).getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.no_network_tip).getVisibility());

        // A connected Wi-Fi network hides both the bar's hint and the plain screen's own tip.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.no_network_tip).getVisibility());
    }

    @Test
    public void toastTouchOutsideAndHostContext() {
        AddAnswerActivity activity = screen().setup().get();
        // An empty message shows no toast, so the latest toast text is still null.
        activity.showToast("");
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The same outside event is sent twice, and it finishes the screen only after closing on
        // outside touch is turned on.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0);
        activity.setCloseOnTouchOutside(false);
        activity.onTouchEvent(outside);
        assertFalse(activity.isFinishing());
        activity.setCloseOnTouchOutside(true);
        activity.onTouchEvent(outside);
        assertTrue(activity.isFinishing());

        // With no version property the host context is the application context; with version 499
        // it becomes the base context, and it stays so once the version service is unregistered.
        assertSame(activity.getApplicationContext(), activity.getHostContext());
        System.setProperty("host.phantom.version", "499");
        assertSame(activity.getBaseContext(), activity.getHostContext());
        versionService = CommunicationServiceManager.getService("PhantomVersionService");
        CommunicationServiceManager.unregisterService("PhantomVersionService");
        assertSame(activity.getBaseContext(), activity.getHostContext());
    }
}
