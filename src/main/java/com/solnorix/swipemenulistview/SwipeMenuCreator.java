/*
 * Single hook matching SwipeMenuAdapter.createMenu in shape.
 */
package com.solnorix.swipemenulistview;

/**
 * Fills the swipe menu of a row. Called once for each row view the list creates.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
