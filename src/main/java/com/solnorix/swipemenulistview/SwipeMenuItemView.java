/*
 * Turns a SwipeMenu into TextView buttons, one per item in list order, each as wide as its item
 * and as tall as the row. menuWidth adds up those widths, e.g. 120 and 180 px give 300, which
 * SwipeItemView uses as the swipe limit and the menu's exact width.
 */
package com.solnorix.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The menu buttons of one row, laid out side by side. A tap on a button is passed to the
 * adapter with this view (which knows the row position), the menu and the button index.
 */
public class SwipeMenuItemView extends LinearLayout {
    private int position;
    private int menuWidth;

    public SwipeMenuItemView(final SwipeMenu menu, final SwipeMenuAdapter adapter) {
        super(menu.getContext());
        setOrientation(HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(getContext());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setBackground(item.getBackground());
            // A final copy of the loop index, so each listener reports its own button.
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onMenuItemClick(SwipeMenuItemView.this, menu, index);
                }
            });
            addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
    }

    /**
     * @return the sum of the item widths in pixels
     */
    public int getMenuWidth() {
        return menuWidth;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Set by the adapter each time the row is bound, so a tap sees the current row.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
