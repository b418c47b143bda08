/*
 * Plain holder for one button's title, width in pixels and background. SwipeMenuItemView reads all
 * three when it builds the button, and the widths together set how far a row can be swiped.
 */
package com.solnorix.swipemenulistview;

import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu.
 */
public class SwipeMenuItem {
    private String title;
    private int width;
    private Drawable background;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the button width in pixels
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
