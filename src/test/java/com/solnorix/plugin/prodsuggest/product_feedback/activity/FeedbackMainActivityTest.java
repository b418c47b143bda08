/*
 * Checks the main suggestion list against the test server's data. setUp waits for the first page
 * (ids 120 down to 106) so that every test starts from a loaded list. The tests then cover paging
 * through the footer, reloading by pulling the header, opening the detail, filter and add screens,
 * and a failed reload. The static helpers waitForRows, rowCount and ids count only suggestion
 * rows, never header or footer. The filter and detail test classes reuse them. tearDown clears the
 * session property the add test sets, so it cannot affect later tests.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.prodsuggest.PluginTestSupport;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.FilterBean;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ProductFeedback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FeedbackMainActivityTest {
    @Rule
    public final PluginTestSupport.ServerRule server = new PluginTestSupport.ServerRule();
    private FeedbackMainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackMainActivity.class);
        activity = Robolectric.buildActivity(FeedbackMainActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.swipemenu_listview);
        // Fifteen rows is a full first page.
        waitForRows(list, 15);
    }

    @After
    public void tearDown() {
        // Cleared even when a test fails, because system properties last for the whole JVM run.
        System.clearProperty("host.session.st");
    }

    @Test
    public void listShowsRowsPagesThroughFooterAndReloadsFromHeader() throws Exception {
        // range(120, 106) gives the 15 ids in descending order.
        assertEquals(range(120, 106), ids(list));
        View first = rowView(list, 0);
        assertEquals(Arrays.asList("Module", "Reports", "Bug", "2026-11-27 11:20", "Submitted"), texts(first));
        // A "Submitted" row draws its status in the ac1 colour.
        assertEquals(activity.getResources().getColor(R.color.ac1),
                ((TextView) first.findViewById(R.id.tv_feedback_order_status)).getCurrentTextColor());
        // 113 has no module: its module line is hidden.
        assertEquals(Arrays.asList("Other", "2026-11-18 11:30", "Submitted"), texts(rowView(list, 7)));

        // Scrolled to the end, the footer asks for page 2: its 5 rows come last and end paging.
        scrollToEnd();
        // Fifteen first-page rows plus page 2's five make 20.
        waitForRows(list, 20);
        assertEquals(range(120, 101), ids(list));
        scrollToEnd();
        // The second scroll to the end must add no rows, and the footer now reads "No more data".
        PluginTestSupport.settle();
        assertEquals(20, rowCount(list));
        assertEquals("No more data", ((TextView) list.findViewById(R.id.foot_promt)).getText().toString());

        // Pulling the header down reloads page 1 alone.
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The drag goes from 10 to 610 in 20 px steps, a 600 px pull.
        touch(MotionEvent.ACTION_DOWN, 10);
        for (int y = 30; y <= 610; y += 20) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        touch(MotionEvent.ACTION_UP, 610);
        waitForRows(list, 15);
        // After the reload only page 1 is left, because the page-2 rows are dropped.
        assertEquals(range(120, 106), ids(list));
    }

    @Test
    public void aPullAfterATapOnARowIsMeasuredFromItsOwnStart() throws Exception {
        // Loading page 2 first means the list is long enough for a row to sit in its lower half.
        scrollToEnd();
        waitForRows(list, 20);
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // A tap on a row in the lower half of the list opens its detail.
        int tapY = list.getHeight() - 50;
        assertTrue(tapY > list.getHeight() / 2);
        touch(MotionEvent.ACTION_DOWN, tapY);
        touch(MotionEvent.ACTION_UP, tapY);
        // The idle lets the click be delivered before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ProductFeedbackDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The next pull, 300 px down from near the top, reloads page 1 alone.
        touch(MotionEvent.ACTION_DOWN, 40);
        for (int y = 60; y <= 340; y += 20) {
            touch(MotionEvent.ACTION_MOVE, y);
        }
        touch(MotionEvent.ACTION_UP, 340);
        waitForRows(list, 15);
    }

    private void touch(int action, int y) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time are the same and x is fixed at 50, so only the action and y
        // vary between events.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50, y, 0));
    }

    @Test
    public void rowAndTitleButtonOpenTheirScreens() {
        // Adding 1 to the header count gives the second suggestion row, id 119.
        int position = list.getHeaderViewsCount() + 1;
        // The child index is the adapter position minus the first visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductFeedbackDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(119L, detail.getLongExtra("suggestionId", -1));

        activity.findViewById(R.id.right_btn_container).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FeedbackFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        // The filter is started with request code 1 and the add screen with 2. Each result is told
        // apart by these codes.
        assertEquals(1, filter.requestCode);
        assertTrue(filter.intent.getSerializableExtra("filter_param") instanceof FilterBean);
    }

    @Test
    public void addResultReloadsAndAFailedAnswerKeepsTheList() throws Exception {
        // The add button drops taps within 500 ms of the clock's start, which Robolectric sets near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_add_suggestion).performClick();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddProductFeedbackActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(2, add.requestCode);

        // A wrong session makes the server answer with a non-zero status.
        System.setProperty("host.session.st", "bad");
        // A RESULT_OK for request 2, even with no data, makes the list reload page 1. With the bad
        // session that reload fails.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
        PluginTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "not signed in".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The failed answer leaves the first page as it was.
        assertEquals(range(120, 106), ids(list));
    }

    private void scrollToEnd() {
        // This selects the last suggestion row, just above the footer, so the footer comes into
        // view.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the list holds this many suggestion rows. */
    static void waitForRows(final ListView list, final int count) throws Exception {
        PluginTestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowCount(list) == count;
            }
        });
    }

    static int rowCount(ListView list) {
        // Header and footer views are part of the adapter count, so they are subtracted.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The ids of the suggestion rows, top to bottom. */
    static List<Long> ids(ListView list) {
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < rowCount(list); i++) {
            // Each position after the headers is cast to ProductFeedback, so a non-suggestion item
            // there would throw.
            ids.add(((ProductFeedback) list.getItemAtPosition(list.getHeaderViewsCount() + i)).getId());
        }
        return ids;
    }

    static List<Long> range(long from, long to) {
        List<Long> ids = new ArrayList<Long>();
        // Both ends are inclusive and the order is descending. A from value below to gives an
        // empty list.
        for (long id = from; id >= to; id--) {
            ids.add(id);
        }
        return ids;
    }

    private static View rowView(ListView list, int row) {
        // A null convertView makes the adapter build a fresh row, so rows that are off screen,
        // such as row 7, can still be inspected.
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<String>();
        PluginTestSupport.visibleTexts(row, texts);
        return texts;
    }
}
