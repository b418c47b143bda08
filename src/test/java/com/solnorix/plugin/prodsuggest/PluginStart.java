/*
 * Runs the plug-in for a person to look at rather than to assert anything. It starts
 * FeedbackServer, launches the manifest's launcher activity, and waits until the list holds at
 * least one data row. It then prints the title bar texts and the texts of each row. The server is
 * stopped in finally, so the port is freed even if waiting times out.
 */
package com.solnorix.plugin.prodsuggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.server.FeedbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the plug-in as a user runs it here (not part of the test run; see README): the stand-in
 * feedback server on setting feedback.port, then the manifest's launcher activity in Robolectric,
 * the plug-in's host, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {

    @Test
    public void start() throws Exception {
        // feedback.port is read as an Integer system property, with 8098 used when it is unset.
        FeedbackServer server = PluginTestSupport.startServer(Integer.getInteger("feedback.port", 8098));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            final ListView list = (ListView) activity.findViewById(R.id.swipemenu_listview);
            // The list fills from the server on a background thread, so the main looper has to be
            // run until a data row appears or the wait times out.
            PluginTestSupport.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // getCount includes header and footer views, so only a count above their sum
                    // means data arrived; with one header and no footer the count must reach 2.
                    return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
                }
            });

            List<String> title = new ArrayList<String>();
            PluginTestSupport.visibleTexts(activity.findViewById(R.id.title_bar), title);
            System.out.println("Screen: " + title);
            ListAdapter adapter = list.getAdapter();
            // Rows are read from the adapter by position between headers and footers. Passing null
            // to getView makes the adapter build a fresh view for each row.
            for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
                List<String> row = new ArrayList<String>();
                View view = adapter.getView(i, null, list);
                PluginTestSupport.visibleTexts(view, row);
                System.out.println("  " + row);
            }
        } finally {
            server.stop();
        }
    }
}
