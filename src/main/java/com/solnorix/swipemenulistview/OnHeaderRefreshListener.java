/*
 * One no-argument callback for a released pull.
 */
package com.solnorix.swipemenulistview;

/**
 * Called when the header of a {@link SwipeMenuListView} is released past the refresh threshold.
 */
public interface OnHeaderRefreshListener {
    void onHeaderRefresh();
}
