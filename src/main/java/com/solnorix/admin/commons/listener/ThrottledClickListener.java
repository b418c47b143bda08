/*
 * Passes a click to onSingleClick only when more than getMinInterval() milliseconds, 500 by
 * default, have passed since the last accepted click; ignored clicks do not move that time. Clicks
 * at 1000, 1300 and 1600 ms run the first and third.
 */
package com.solnorix.admin.commons.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖动的点击事件处理类，可预防按钮多次重复点击
 *
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public final void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        if (Math.abs(currentTime - lastClickTime) > getMinInterval()) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);

    /**
     * @return allowed click interval
     */
    protected long getMinInterval() {
        return 500;
    }
}
