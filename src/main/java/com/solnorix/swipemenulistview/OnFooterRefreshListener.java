/*
 * One no-argument callback; the owner decides what to load there.
 */
package com.solnorix.swipemenulistview;

/**
 * Called when a {@link SwipeMenuListView} with footer loading on is scrolled to its footer.
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh();
}
