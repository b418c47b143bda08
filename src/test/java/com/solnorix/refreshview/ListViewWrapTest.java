/*
 * Tests ListViewWrap, which holds a pull-to-refresh list plus first-in, empty and error views and
 * shows one of them at a time. setUp makes a fresh wrap the content of a new activity and counts
 * pull-down and pull-up callbacks. Touch helpers go either to the wrap, where the topmost view
 * gets them, or straight to the list. shownState names the visible state by a view known to sit
 * inside each state view.
 */
package com.solnorix.refreshview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solnorix.common.wiget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListViewWrapTest {
  private Activity activity;
  private ListViewWrap wrap;
  /**
   * JUnit gives each test a new instance, so both counts start at zero.
   */
  private int pullDownCalls;
  private int pullUpCalls;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    wrap = new ListViewWrap(activity);
    activity.setContentView(wrap);
    wrap.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
      @Override
      public void onPullDownToRefresh() {
        pullDownCalls++;
      }

      @Override
      public void onPullUpToRefresh() {
        pullUpCalls++;
      }
    });
  }

  @Test
  public void showsOneStateViewAtATime() {
    // Setting a tip before the error view was ever shown must not show it.
    wrap.setDefaultErrorViewTip("failed");
    // Before any status is set, the list is what shows.
    assertEquals("list", shownState());
    wrap.setViewByStatus(ListViewWrap.Status.EMPTY_VIEW);
    assertEquals("empty", shownState());
    wrap.setViewByStatus(ListViewWrap.Status.ERROR_VIEW);
    assertEquals("error", shownState());
    // The tip set before the error view existed is applied once it shows.
    assertEquals("failed", text(R.id.load_error_tip));
    wrap.setViewByStatus(ListViewWrap.Status.FIRSTI_IN_VIEW);
    assertEquals("first-in", shownState());
    wrap.setViewByStatus(ListViewWrap.Status.LIST_VIEW);
    assertEquals("list", shownState());
  }

  @Test
  public void reloadShowsListOrFirstInByAdapterCount() {
    List<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter =
            new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
    wrap.setAdapter(adapter);
    wrap.setViewByStatus(ListViewWrap.Status.ERROR_VIEW);
    // With an empty adapter, reload leads to the first-in view; once the adapter has a row, it
    // leads to the list.
    wrap.findViewById(R.id.listReloadBtn).performClick();
    assertEquals("first-in", shownState());

    rows.add("row");
    // Lets the list see the new count before the second reload.
    adapter.notifyDataSetChanged();
    wrap.setViewByStatus(ListViewWrap.Status.ERROR_VIEW);
    wrap.findViewById(R.id.listReloadBtn).performClick();
    assertEquals("list", shownState());
  }

  @Test
  public void stateViewsCoverTheRowsAndTakeTheirTouches() {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      rows.add("row " + i);
    }
    wrap.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    final List<Integer> clicked = new ArrayList<>();
    wrap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clicked.add(position);
      }
    });
    wrap.updateListState(true);
    // Idling the main looper lets pending layout run, so the rows have positions to tap.
    shadowOf(Looper.getMainLooper()).idle();
    PullToRefreshListView list = wrap.getListView();
    // Child index is adapter position minus first visible position; position headerCount + 1 is
    // the second data row, whose centre is then tapped through the wrap.
    View row = list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition());
    float rowY = row.getTop() + row.getHeight() / 2f;
    tapWrap(rowY);
    assertEquals(Arrays.asList(list.getHeaderViewsCount() + 1), clicked);

    ListViewWrap.Status[] covers = {ListViewWrap.Status.ERROR_VIEW, ListViewWrap.Status.EMPTY_VIEW,
            ListViewWrap.Status.FIRSTI_IN_VIEW};
    int[] inside = {R.id.load_error_tip, R.id.empt_data, R.id.firstInImg};
    // For each covering state the same tap must stay with the cover; its opaque background (alpha
    // 255) hides the rows, and the click list keeps its single entry.
    for (int i = 0; i < covers.length; i++) {
      wrap.setViewByStatus(covers[i]);
      shadowOf(Looper.getMainLooper()).idle();
      View cover = wrap.findViewById(inside[i]);
      // Climbs from a view inside the state view up to the wrap's direct child, the cover itself.
      while (cover.getParent() != wrap) {
        cover = (View) cover.getParent();
      }
      assertTrue(cover.isShown());
      assertEquals(255, ((ColorDrawable) cover.getBackground()).getAlpha());
      tapWrap(rowY);
      assertEquals(1, clicked.size());
    }
  }

  @Test
  public void readmeExampleShowsTheEmptyTipAndEndsAFailedPull() {
    ArrayAdapter<String> adapter =
            new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
    wrap.setAdapter(adapter);
    wrap.setDefaultEmptyViewTip("Nothing here yet");
    // The steps follow a typical load: first-in while loading, then updateListState with whether
    // rows came back, then the empty view when there are none.
    wrap.setViewByStatus(ListViewWrap.Status.FIRSTI_IN_VIEW);
    wrap.updateListState(adapter.getCount() > 0);
    if (adapter.getCount() == 0) {
      wrap.setViewByStatus(ListViewWrap.Status.EMPTY_VIEW);
    }
    assertEquals("empty", shownState());
    assertEquals("Nothing here yet", text(R.id.empt_data));

    pull();
    assertEquals(1, pullDownCalls);
    // After a failed pull the refresh is ended and the error view shown; the header's pull text is
    // back, and a second pull fires the callback again.
    wrap.getListView().onRefreshComplete(true);
    wrap.setViewByStatus(ListViewWrap.Status.ERROR_VIEW);
    assertEquals("error", shownState());
    assertEquals(activity.getString(R.string.pull_to_refresh), text(R.id.head_tipsTextView));
    pull();
    assertEquals(2, pullDownCalls);
  }

  @Test
  public void pullPastHeaderHeightRefreshes() {
    View head = LayoutInflater.from(activity).inflate(R.layout.listview_head, null);
    // Measuring with both specs 0 (unspecified) gives the header's natural height, the pull
    // distance the checks below use.
    head.measure(0, 0);
    int height = head.getMeasuredHeight();
    assertTrue(height > 0);

    // A short pull shows the pull text and, released, does not refresh.
    touch(MotionEvent.ACTION_DOWN, 10);
    touch(MotionEvent.ACTION_MOVE, 10 + height / 2);
    assertEquals(activity.getString(R.string.pull_to_refresh), text(R.id.head_tipsTextView));
    touch(MotionEvent.ACTION_UP, 10 + height / 2);
    assertEquals(0, pullDownCalls);

    touch(MotionEvent.ACTION_DOWN, 10);
    // Pulling 20 px past the header height switches to the release text; letting go refreshes once
    // and shows the refreshing text.
    touch(MotionEvent.ACTION_MOVE, 10 + height + 20);
    assertEquals(activity.getString(R.string.release_to_refresh), text(R.id.head_tipsTextView));
    touch(MotionEvent.ACTION_UP, 10 + height + 20);
    assertEquals(1, pullDownCalls);
    assertEquals(activity.getString(R.string.refreshing), text(R.id.head_tipsTextView));

    // updateListState ends the refresh and restores the pull text.
    wrap.updateListState(true);
    assertEquals(activity.getString(R.string.pull_to_refresh), text(R.id.head_tipsTextView));
  }

  @Test
  public void lastRowLoadsMoreUntilNoMoreData() {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < 50; i++) {
      rows.add("row " + i);
    }
    wrap.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    wrap.setLoadMoreEnable(true);
    shadowOf(Looper.getMainLooper()).idle();
    // Nothing has scrolled yet, so enabling load more has fired no pull-up.
    assertEquals(0, pullUpCalls);

    PullToRefreshListView list = wrap.getListView();
    // The last row (position 0 is the header); the footer itself cannot be selected.
    list.setSelection(rows.size());
    shadowOf(Looper.getMainLooper()).idle();
    // Reaching the last row fires one pull-up, and the footer shows the refreshing text with its
    // progress view.
    assertEquals(1, pullUpCalls);
    assertEquals(activity.getString(R.string.refreshing), text(R.id.foot_promt));
    assertEquals(View.VISIBLE, wrap.findViewById(R.id.foot_progress).getVisibility());

    // Passing false shows no_more_data in the footer and hides the progress view.
    list.onRefreshComplete(false);
    assertEquals(activity.getString(R.string.no_more_data), text(R.id.foot_promt));
    assertEquals(View.GONE, wrap.findViewById(R.id.foot_progress).getVisibility());
  }

  /**
   * A 390 px drag on the list, longer than the pulls the other tests need to refresh.
   */
  private void pull() {
    touch(MotionEvent.ACTION_DOWN, 10);
    touch(MotionEvent.ACTION_MOVE, 400);
    touch(MotionEvent.ACTION_UP, 400);
  }

  /** A tap on the wrap itself, so the topmost view at that place gets it. */
  private void tapWrap(float y) {
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(0, 0, action, 40, y, 0);
      wrap.dispatchTouchEvent(event);
      event.recycle();
    }
    // Idling 500 ms lets any posted click handling run before the caller checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  /**
   * Goes straight to the list, past any state view that covers it.
   */
  private void touch(int action, float y) {
    MotionEvent event = MotionEvent.obtain(0, 0, action, 10, y, 0);
    wrap.getListView().dispatchTouchEvent(event);
    event.recycle();
  }

  private String text(int id) {
    return ((TextView) wrap.findViewById(id)).getText().toString();
  }

  /** Which of the first-in, empty and error views shows; "list" when none does. */
  private String shownState() {
    List<String> shown = new ArrayList<>();
    if (isShown(R.id.firstInImg)) {
      shown.add("first-in");
    }
    if (isShown(R.id.empt_data)) {
      shown.add("empty");
    }
    if (isShown(R.id.load_error_tip)) {
      shown.add("error");
    }
    // "list" only when no state view shows and the list itself does; two state views at once come
    // out comma-joined.
    if (shown.isEmpty() && wrap.getListView().isShown()) {
      shown.add("list");
    }
    return String.join(",", shown);
  }

  private boolean isShown(int id) {
    // A view that is not found counts as hidden.
    View view = wrap.findViewById(id);
    return view != null && view.isShown();
  }
}
