/*
 * Holds one row's menu items and view type. SwipeMenuAdapter makes one per new row view, sets the
 * view type, then has createMenu fill it; SwipeMenuItemView turns each item into a button in list
 * order.
 */
package com.solnorix.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/**
 * The menu items of one row, in the order they are shown from left to right. The view type is
 * the wrapped adapter's view type of the row, so a creator can build different menus per type.
 */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
