/*
 * Gathers the layout, view and string resource ids for the list's header and footer into nested
 * holder classes, each constant copying one value from the generated R class. SwipeMenuListView
 * imports these holders instead of R, so its inflate, findViewById and getString calls all take
 * their ids from here.
 */
package com.solnorix.swipemenulistview;

public final class ResourceIds {
    public final static class LayoutIds {
        public final static int listview_foot = R.layout.listview_foot;
        public final static int listview_head = R.layout.listview_head;
    }

    public final static class ViewIds {
        public final static int foot_progress = R.id.foot_progress;
        public final static int foot_promt = R.id.foot_promt;
        public final static int head_contentLayout = R.id.head_contentLayout;
        public final static int head_arrowImageView = R.id.head_arrowImageView;
        public final static int head_progressBar = R.id.head_progressBar;
        public final static int head_tipsTextView = R.id.head_tipsTextView;
    }

    /**
     * These back the header prompts (pull, release, refreshing, loading, update time) and the
     * footer's loading and no-more-data text.
     */
    public final static class StringIds {
        public final static int final_update_time = R.string.final_update_time;
        public final static int last_update = R.string.last_update;
        public final static int listview_foot_loading = R.string.listview_foot_loading;
        public final static int loading_data = R.string.loading_data;
        public final static int no_more_data = R.string.no_more_data;
        public final static int pull_to_refresh = R.string.pull_to_refresh;
        public final static int refreshing = R.string.refreshing;
        public final static int release_to_refresh = R.string.release_to_refresh;
    }
}
