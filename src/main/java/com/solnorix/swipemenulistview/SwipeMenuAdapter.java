/*
 * Builds and recycles swipe rows around the caller's adapter. A new row gets a fresh content view,
 * a SwipeMenu tagged with the row's view type and filled by createMenu, and a SwipeItemView
 * joining the two; a recycled row is closed, its content view is offered back to the caller, and
 * only the content changes. The menu built for a row view stays with it while it is reused.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the caller's adapter: everything but {@link #getView} is passed through, so positions,
 * items and row ids stay the caller's. Each row view is the caller's view inside a
 * {@link SwipeItemView} with a menu filled by {@link #createMenu}.
 */
public abstract class SwipeMenuAdapter implements WrapperListAdapter {
    private final Context context;
    private final ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeItemView itemView;
        if (convertView == null) {
            // Passing null makes the caller build a new content view.
            View contentView = adapter.getView(position, null, parent);
            SwipeMenu menu = new SwipeMenu(context);
            // Set before createMenu, so the subclass can build a menu per view type.
            menu.setViewType(adapter.getItemViewType(position));
            createMenu(menu);
            // The menu view gets this adapter so its button taps reach onMenuItemClick.
            itemView = new SwipeItemView(contentView, new SwipeMenuItemView(menu, this));
        } else {
            // The list only hands back a row of the same view type, so its menu still fits.
            itemView = (SwipeItemView) convertView;
            // Closed so a reused row does not show the previous row's open menu.
            itemView.closeMenu();
            View contentView = adapter.getView(position, itemView.getContentView(), parent);
            if (contentView != itemView.getContentView()) {
                itemView.setContentView(contentView);
            }
        }
        // Set on every bind because a reused view may now show another row; a menu tap reads it
        // then.
        itemView.setPosition(position);
        return itemView;
    }

    /**
     * Fills the menu of a new row view.
     */
    public abstract void createMenu(SwipeMenu menu);

    /**
     * Called when a menu button is tapped. Does nothing here.
     */
    public void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu, int index) {
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go straight to the wrapped adapter, so its change notices reach the list.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
