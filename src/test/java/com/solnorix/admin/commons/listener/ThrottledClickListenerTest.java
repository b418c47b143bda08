/*
 * Checks ThrottledClickListener's time gate by setting SystemClock by hand under Robolectric and
 * counting taps that reach onSingleClick.
 */
package com.solnorix.admin.commons.listener;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThrottledClickListenerTest {

    private int clicks;

    @Test
    public void tapWithin500msOfTheLastHandledOneIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        ThrottledClickListener listener = new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks++;
            }
        };
        SystemClock.setCurrentTimeMillis(10000);
        listener.onClick(view);
        SystemClock.setCurrentTimeMillis(10300);
        // 300 ms after the handled tap: dropped.
        listener.onClick(view);
        assertEquals(1, clicks);

        // 501 ms after the handled tap but only 201 ms after the dropped one, so a dropped tap
        // does not restart the wait.
        SystemClock.setCurrentTimeMillis(10501);
        listener.onClick(view);
        assertEquals(2, clicks);
    }
}
