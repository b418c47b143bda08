/*
 * Drives the photo viewer screen under Robolectric. One test starts it with an image URL on the
 * rule's local server. It waits until the picture is in the ImageView, checks that it is the
 * served image, then taps it and expects the screen to finish. The other test starts it with no
 * URL and expects it to finish at once. The rule gives each run its own port, so the URL is built
 * inside the test.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SimplePhotoActivityTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();

    @Test
    public void showsImageOfUrlAndTapCloses() throws Exception {
        // Without this extra the viewer finishes straight away, as the second test shows, so the
        // whole first test depends on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePhotoActivity.class)
                .putExtra("INTENT_IMAGE_URL", "http://127.0.0.1:" + server.getPort() + "/files/seed-screen1.png");
        SimplePhotoActivity viewer = Robolectric.buildActivity(SimplePhotoActivity.class, intent).setup().get();
        final ImageView photo = (ImageView) viewer.findViewById(R.id.iv_photo);
        // Setup can return before the picture is loaded, so the test polls for a drawable instead
        // of asserting right away.
        PluginTestSupport.waitUntil(() -> photo.getDrawable() != null);
        // The served seed image is 96 px square; the fallback thumbnail is not.
        assertEquals(96, photo.getDrawable().getIntrinsicWidth());
        assertFalse(viewer.isFinishing());

        long time = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a single tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 40, 40, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 40, 40, 0));
        // The main looper is run past the double-tap timeout plus 100 ms of margin, so delayed
        // single-tap handling has run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void closesAtOnceWithoutImage() {
        SimplePhotoActivity viewer = Robolectric.buildActivity(SimplePhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimplePhotoActivity.class)).setup().get();
        assertTrue(viewer.isFinishing());
    }
}
