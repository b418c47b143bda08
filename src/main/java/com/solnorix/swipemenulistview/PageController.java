/*
 * Tracks paging for a list: the 1-based page to request next and whether a further page is
 * expected.
 */
package com.solnorix.swipemenulistview;

/**
 * Paging state of a list: the next page to load, the page size and whether more pages follow.
 */
public class PageController {
    private final int pageSize;
    private int currentPage = 1;
    private boolean hasMore = true;

    public PageController(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Moves to the next page. A page with fewer than pageSize entries was the last one.
     */
    public void pageLoaded(int count) {
        currentPage++;
        // Page size 20: a page of 20 leaves hasMore true, a page of 7 sets it false; currentPage
        // advances either way.
        hasMore = count >= pageSize;
    }

    /**
     * Starts again from the first page.
     */
    public void reset() {
        currentPage = 1;
        hasMore = true;
    }
}
