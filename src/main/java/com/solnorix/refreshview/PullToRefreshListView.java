/*
 * Adds pull-to-refresh and scroll-to-load-more to a ListView. While the list is at its first row,
 * a downward drag lowers the header by shrinking its negative top padding, moving the state from
 * DONE to PULLING and, once the pull reaches the header height, to RELEASE_TO_REFRESH; lifting the
 * finger then enters REFRESHING and calls the listener. The scroll listener starts load-more when
 * the last row appears. Both end only when the caller calls onRefreshComplete.
 */
package com.solnorix.refreshview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with a pull-down header that refreshes and, when enabled, a footer that loads more
 * when it comes into view. The header and footer are LoadingLayouts, DefaultLoadingLayout unless
 * others are set. Load-more watches the list's OnScrollListener, so callers must not replace it.
 */
public class PullToRefreshListView extends ListView {
  public enum Mode {
    /** header: pull down to refresh */
    PULL_DOWN,
    /** footer: load more */
    PULL_UP
  }

  public interface OnRefreshListener {
    /** The header was pulled past its height and released. */
    void onPullDownToRefresh();

    /** The footer came into view while load-more is enabled. */
    void onPullUpToRefresh();
  }

  private enum State {
    DONE,
    PULLING,
    RELEASE_TO_REFRESH,
    REFRESHING
  }

  private OnRefreshListener onRefreshListener;
  private LoadingLayout headerLayout;
  private LoadingLayout footerLayout;
  private View headerView;
  private View footerView;
  /** Pull distance that starts a refresh: the header layout's own height. */
  private int headerHeight;

  private State state = State.DONE;
  /** True while a touch that began (or reached) the top of the list can pull the header. */
  private boolean tracking;
  /**
   * Y where tracking began, which is not always the ACTION_DOWN point: tracking can start
   * mid-gesture once the list reaches its top.
   */
  private float startY;

  private boolean loadMoreEnable;
  /**
   * Set by loadMore and cleared only by onRefreshComplete, so at most one load-more is
   * outstanding.
   */
  private boolean loadingMore;
  /** False after onRefreshComplete(false), until a later one with data. */
  private boolean hasMoreData = true;
  /**
   * Whether the last row showed at the previous onScroll; lets the listener act only on the change
   * from hidden to shown.
   */
  private boolean lastRowVisible;

  public PullToRefreshListView(Context context) {
    super(context);
    setHeadView(new DefaultLoadingLayout(context, Mode.PULL_DOWN));
    setFooterView(new DefaultLoadingLayout(context, Mode.PULL_UP));
    setOnScrollListener(new OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        // Loads once each time the last row comes into view, not on every layout while it shows,
        // and never for a list without rows of its own.
        boolean visible = firstVisibleItem + visibleItemCount >= totalItemCount;
        // totalItemCount counts the header and footer views too: with the header, an enabled
        // footer and no data rows it is 2, and so are the two counts, so nothing loads.
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (visible && !lastRowVisible && hasRows) {
          loadMore();
        }
        lastRowVisible = visible;
      }
    });
  }

  public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
    this.onRefreshListener = onRefreshListener;
  }

  public void setHeadView(LoadingLayout headerLayout) {
    if (headerView != null) {
      removeHeaderView(headerView);
    }
    this.headerLayout = headerLayout;
    headerView = headerLayout.inflate();
    // The header is not attached yet, so it is measured here with no size limit to learn its
    // natural height.
    int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    headerView.measure(unspecified, unspecified);
    headerHeight = headerView.getMeasuredHeight();
    setHeaderTop(-headerHeight);
    addHeaderView(headerView, null, false);
  }

  public void setFooterView(LoadingLayout footerLayout) {
    // The old footer is only in the list while load-more is enabled, so only then is there
    // anything to remove.
    if (footerView != null && loadMoreEnable) {
      removeFooterView(footerView);
    }
    this.footerLayout = footerLayout;
    footerView = footerLayout.inflate();
    if (loadMoreEnable) {
      addFooterView(footerView, null, false);
    }
  }

  public LoadingLayout getHeaderView() {
    return headerLayout;
  }

  public LoadingLayout getFooterView() {
    return footerLayout;
  }

  /** The footer is in the list only while load-more is enabled. */
  public void setLoadMoreEnable(boolean enable) {
    if (enable != loadMoreEnable) {
      if (enable) {
        addFooterView(footerView, null, false);
      } else {
        removeFooterView(footerView);
      }
    }
    loadMoreEnable = enable;
  }

  /**
   * Ends a pull-down refresh or a load-more. Without data the footer shows that there is no more,
   * and load-more waits for a later call with data.
   */
  public void onRefreshComplete(boolean hasData) {
    if (state == State.REFRESHING) {
      resetHeader();
    }
    loadingMore = false;
    hasMoreData = hasData;
    if (!hasData) {
      footerLayout.showNoMoreData();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        // Checked on MOVE too, so a drag that scrolls the list back to its first row starts
        // pulling from there; never during a refresh, which keeps the header fully shown.
        if (!tracking && state != State.REFRESHING && getFirstVisiblePosition() == 0) {
          tracking = true;
          startY = ev.getY();
        }
        if (tracking && ev.getAction() == MotionEvent.ACTION_MOVE) {
          pullTo(ev.getY() - startY);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // CANCEL never starts a refresh; it only retracts a partial pull.
        if (ev.getAction() == MotionEvent.ACTION_UP && state == State.RELEASE_TO_REFRESH) {
          state = State.REFRESHING;
          setHeaderTop(0);
          headerLayout.onRefreshing();
          if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh();
          }
        } else if (state == State.PULLING || state == State.RELEASE_TO_REFRESH) {
          resetHeader();
        }
        tracking = false;
        break;
      default:
        break;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * Header height 120 px: a 60 px pull sets the top padding to -60, onPull gets 0.5 and the state
   * is PULLING; 150 px gives padding 30, scale 1.25 and RELEASE_TO_REFRESH. onPull runs on every
   * move, the state hooks only when the state changes.
   */
  private void pullTo(float distance) {
    if (distance <= 0) {
      // Pushed back above where the pull began: the list scrolls as usual, and a pull starts
      // again from where the finger is when the list is next at its top.
      if (state != State.DONE) {
        resetHeader();
      }
      tracking = false;
      return;
    }
    setHeaderTop((int) distance - headerHeight);
    // Keeps the first row pinned so the drag lowers the header instead of scrolling the list.
    setSelection(0);
    headerLayout.onPull(distance / headerHeight);
    if (distance < headerHeight) {
      if (state != State.PULLING) {
        state = State.PULLING;
        headerLayout.onPulling();
      }
    } else if (state != State.RELEASE_TO_REFRESH) {
      state = State.RELEASE_TO_REFRESH;
      headerLayout.onReleaseToRefresh();
    }
  }

  private void resetHeader() {
    state = State.DONE;
    setHeaderTop(-headerHeight);
    headerLayout.onReset();
  }

  /** A top padding of -headerHeight hides the header; 0 shows all of it. */
  private void setHeaderTop(int top) {
    headerView.setPadding(headerView.getPaddingLeft(), top, headerView.getPaddingRight(),
            headerView.getPaddingBottom());
  }

  private void loadMore() {
    // Refused when disabled, after a completion without data, while a load is running or during a
    // pull-down refresh.
    if (loadMoreEnable && hasMoreData && !loadingMore && state != State.REFRESHING) {
      loadingMore = true;
      footerLayout.onRefreshing();
      if (onRefreshListener != null) {
        onRefreshListener.onPullUpToRefresh();
      }
    }
  }
}
