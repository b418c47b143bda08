/*
 * Shared by the tests and PluginStart. startServer starts FeedbackServer and points the plug-in's
 * OCTOPUS domain at it, so the plug-in's requests to that domain reach the local server. Answers
 * arrive from a background thread and are handled on the main looper, which the tests must run by
 * hand. So waitUntil and settle alternate real sleeps with idling the looper.
 */
package com.solnorix.plugin.prodsuggest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorix.plugincommons.http.develop.DomainModify;
import com.solnorix.server.FeedbackServer;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Helpers for tests and the start command: the stand-in server, waiting for answers that arrive on
 * the main looper, and reading what a view shows.
 */
public final class PluginTestSupport {

    private PluginTestSupport() {
    }

    /** Starts the stand-in feedback server on the port and points the plug-in's OCTOPUS host at it. */
    public static FeedbackServer startServer(int port) {
        // Port 0, as ServerRule passes, lets the server take a free port, which getPort then
        // reports.
        FeedbackServer server = FeedbackServer.start(port);
        HashMap<String, String> domains = new HashMap<String, String>();
        domains.put("OCTOPUS", "http://127.0.0.1:" + server.getPort());
        DomainModify.getInstance().modifyDomains(domains);
        return server;
    }

    /** A test rule that runs the stand-in server (on a free port, seeded anew) around each test. */
    public static class ServerRule extends ExternalResource {
        private FeedbackServer server;

        @Override
        protected void before() {
            server = startServer(0);
        }

        @Override
        protected void after() {
            server.stop();
        }

        public int getPort() {
            return server.getPort();
        }
    }

    /** Runs the main looper until the condition holds; requests answer from a background thread. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten-second deadline. The condition is checked once more after each idle, so a last check
        // can happen just past the deadline.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first lets callbacks posted by finished requests run before the condition is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep gives the background request thread time to progress between looper runs.
            Thread.sleep(20);
        }
    }

    /** Lets pending requests finish: waits a moment, then runs what they posted. */
    public static void settle() throws Exception {
        // Ten rounds of 30 ms allow roughly 300 ms for requests to finish. Unlike waitUntil there
        // is no condition, so tests use settle to show that something did not happen.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static void visibleTexts(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
