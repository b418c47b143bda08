/*
 * Checks that the launcher activity named in the manifest opens with the expected title bar, while
 * ServerRule runs the FeedbackServer around the test. The activity is found through the package
 * manager rather than named directly. The test first confirms the Robolectric application is a
 * ProdSuggestApplication, so the plug-in's own application class is in use.
 */
package com.solnorix.plugin.prodsuggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.app.ProdSuggestApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    @Test
    public void launcherFromManifestShowsTitleBar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof ProdSuggestApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name from the launch intent is loaded by reflection, so the test follows
        // whichever activity the manifest marks as launcher.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();

        View titleBar = activity.findViewById(R.id.title_bar);
        List<String> texts = new ArrayList<String>();
        // Title texts are gathered first and right-button texts after them into one list, so the
        // expected list is title first, then the right button label.
        PluginTestSupport.visibleTexts(titleBar.findViewById(R.id.title_container), texts);
        PluginTestSupport.visibleTexts(titleBar.findViewById(R.id.right_btn_container), texts);
        assertEquals(Arrays.asList("My product feedback", "Select"), texts);
        ViewGroup back = (ViewGroup) titleBar.findViewById(R.id.left_btn_container);
        assertEquals(View.VISIBLE, back.getVisibility());
        // Index 0 of getCompoundDrawables is the start (left) drawable, so the back button shows
        // an icon beside its text.
        assertNotNull(((TextView) back.getChildAt(0)).getCompoundDrawables()[0]);
    }
}
