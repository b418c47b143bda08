/*
 * Tests SwipeMenuListView in a 300 x 400 px window with 50 px text rows. It covers swiping a row
 * open and tapping its menu, and a drag below the rows that must open nothing. It also covers
 * pulling the header past its threshold, footer load-more and the footer's no-more-data text. show
 * sets the adapter and content and idles the main looper so the rows are laid out. touch sends
 * events straight to the list.
 */
package com.solnorix.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {
    private static final int WIDTH = 300;
    private static final int HEIGHT = 400;
    private static final int ROW_HEIGHT = 50;

    private Activity activity;
    private SwipeMenuListView list;
    /**
     * Grows by 100 ms per touch, so event times keep rising through each test.
     */
    private long eventTime;

    @Before
    public void setUp() {
        // As on a device whose user scrolls by touch: rows are not kept selected.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeMenuListView(activity);
    }

    @Test
    public void swipeOpensMenuAndTapReachesListener() {
        // Position and menu index from the listener; -1 until it is called.
        final int[] clicked = { -1, -1 };
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(item("Top"));
                menu.addMenuItem(item("Delete"));
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = index;
                return false;
            }
        });
        show(3);
        // Child 2 is the adapter's row 1, because child 0 is the header, so the listener later
        // reports position 1.
        SwipeItemView row = (SwipeItemView) list.getChildAt(2);
        int y = row.getTop() + ROW_HEIGHT / 2;

        touch(MotionEvent.ACTION_DOWN, 250, y);
        touch(MotionEvent.ACTION_MOVE, 230, y);
        touch(MotionEvent.ACTION_MOVE, 100, y);
        touch(MotionEvent.ACTION_UP, 100, y);
        assertTrue(row.isOpen());

        // x 260 falls in the rightmost 80 px, the second item (Delete), so index 1 is reported.
        touch(MotionEvent.ACTION_DOWN, WIDTH - 40, y);
        touch(MotionEvent.ACTION_UP, WIDTH - 40, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicked[0]);
        assertEquals(1, clicked[1]);
        assertFalse(row.isOpen());
    }

    @Test
    public void aDragBelowTheRowsAfterATapOpensNoMenu() {
        list.setMenuCreator(menu -> menu.addMenuItem(item("Delete")));
        show(3);
        SwipeItemView row = (SwipeItemView) list.getChildAt(2);
        int y = row.getTop() + ROW_HEIGHT / 2;
        // A plain tap on the row first; the later drag near the window's bottom edge, below the
        // three rows, must not open that row's menu.
        touch(MotionEvent.ACTION_DOWN, 250, y);
        touch(MotionEvent.ACTION_UP, 250, y);

        int below = HEIGHT - 10;
        touch(MotionEvent.ACTION_DOWN, 250, below);
        touch(MotionEvent.ACTION_MOVE, 230, below);
        touch(MotionEvent.ACTION_MOVE, 100, below);
        touch(MotionEvent.ACTION_UP, 100, below);
        assertFalse(row.isOpen());
    }

    @Test
    public void headerPulledPastThresholdRefreshes() {
        final int[] refreshes = { 0 };
        list.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh() {
                refreshes[0]++;
            }
        });
        show(3);
        RefreshHeaderView header = list.headerView;
        assertTrue(header.refreshHeight > 0);
        // A point 10 px into the first row, just under the header.
        int y = list.getChildAt(1).getTop() + 10;

        touch(MotionEvent.ACTION_DOWN, 150, y);
        touch(MotionEvent.ACTION_MOVE, 150, y + 40);
        touch(MotionEvent.ACTION_MOVE, 150, y + 3 * header.refreshHeight + 30);
        touch(MotionEvent.ACTION_UP, 150, y + 3 * header.refreshHeight + 30);
        assertEquals(1, refreshes[0]);
        // While refreshing, the header is fully shown at padding 0; finishHeaderRefresh hides it
        // again at minus refreshHeight.
        assertEquals(0, header.getPaddingTop());

        list.finishHeaderRefresh();
        assertEquals(-header.refreshHeight, header.getPaddingTop());
    }

    @Test
    public void footerRefreshesOnceUntilFinished() {
        final int[] loads = { 0 };
        list.setOnFooterRefreshListener(new OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh() {
                loads[0]++;
            }
        });
        show(20);
        scrollToFooter();
        scrollToFooter();
        // A second scroll before finishing gives no second load; after finishFooterRefresh the
        // next scroll loads again.
        assertEquals(1, loads[0]);

        list.finishFooterRefresh();
        scrollToFooter();
        assertEquals(2, loads[0]);
    }

    @Test
    public void shortListWithoutPagingShowsNoMoreData() {
        show(3);
        TextView footText = (TextView) list.findViewById(ResourceIds.ViewIds.foot_promt);
        // With three rows and no footer listener, the footer shows the default no_more_data
        // string.
        assertEquals(activity.getString(R.string.no_more_data), footText.getText().toString());
    }

    @Test
    public void longListWithoutPagingShowsGivenTextAtBottom() {
        list.setFooterNoMoreDataString("That is all");
        show(20);
        scrollToFooter();
        TextView footText = (TextView) list.findViewById(ResourceIds.ViewIds.foot_promt);
        // The given text replaces the default once the bottom is reached.
        assertEquals("That is all", footText.getText().toString());
    }

    private static SwipeMenuItem item(String title) {
        SwipeMenuItem item = new SwipeMenuItem();
        item.setTitle(title);
        // Each item is 80 px wide; the first test's tap position depends on this width.
        item.setWidth(80);
        return item;
    }

    /** Shows the list at a fixed size with the given number of text rows. */
    private void show(final int rows) {
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows;
            }

            @Override
            public Object getItem(int position) {
                return "Row " + position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled view when given one; the fixed height keeps row positions
                // predictable.
                TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
                view.setText((String) getItem(position));
                return view;
            }
        });
        // Fixed 300 x 400 layout params keep the coordinates the tests use valid.
        activity.setContentView(list, new ViewGroup.LayoutParams(WIDTH, HEIGHT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls down as far as the list goes; each call moves at most one list height. */
    private void scrollToFooter() {
        // 20 rows make 1000 px, so the furthest scroll is 600 px; three 400 px scrolls always
        // reach it.
        for (int i = 0; i < 3; i++) {
            list.scrollListBy(HEIGHT);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y) {
        eventTime += 100;
        MotionEvent event = MotionEvent.obtain(0, eventTime, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
