/*
 * Holds one list row as two children: the content at full width and the menu just past the right
 * edge. A drag sets offset, the pixels both are shifted left by translation, kept between 0 and
 * the menu width; layout never changes. On release the row snaps fully open or closed, and the
 * open flag records which.
 */
package com.solnorix.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row: the caller's content view with the row's menu laid out just right of it. Swiping
 * left moves both by the drag distance, up to the menu width, so the menu slides into view.
 * Open and close take effect at once, without animation.
 */
public class SwipeItemView extends ViewGroup {
    /** Average speed, in dp per second, from DOWN to UP that counts as a fling. */
    private static final int FLING_DP_PER_SECOND = 500;

    private View contentView;
    private final SwipeMenuItemView menuView;
    private final int menuWidth;
    /**
     * The fling threshold in pixels per second: 1000 on a screen with density 2.
     */
    private final float flingVelocity;

    private float downX;
    private long downTime;
    /**
     * Offset at DOWN, so a drag on an open row continues from the menu width instead of jumping
     * back.
     */
    private int downOffset;
    private int offset;
    private boolean open;

    public SwipeItemView(View contentView, SwipeMenuItemView menuView) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        this.menuWidth = menuView.getMenuWidth();
        this.flingVelocity = FLING_DP_PER_SECOND * getResources().getDisplayMetrics().density;
        addView(contentView);
        addView(menuView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Replaces the content view, for an adapter that did not reuse the one it was given.
     */
    public void setContentView(View view) {
        removeView(contentView);
        contentView = view;
        // Index 0 keeps the content drawn beneath the menu; the current offset is applied so the
        // new view lines up with it.
        addView(view, 0);
        applyOffset();
    }

    public void setPosition(int position) {
        menuView.setPosition(position);
    }

    /**
     * Follows a horizontal drag. On UP the menu opens when more than half of it is shown or the
     * gesture was a fast fling to the left, and closes otherwise.
     */
    public boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downTime = event.getEventTime();
            downOffset = offset;
            break;
        case MotionEvent.ACTION_MOVE:
            // With a 240 px menu and a closed row, 300 px of leftward travel is clamped to 240,
            // and any travel to the right stays at 0.
            offset = Math.max(0, Math.min(menuWidth, downOffset + (int) (downX - event.getX())));
            applyOffset();
            break;
        case MotionEvent.ACTION_UP:
            // At least 1 ms, so an UP with the same time as DOWN cannot divide by zero.
            long duration = Math.max(1, event.getEventTime() - downTime);
            float velocity = (downX - event.getX()) * 1000f / duration;
            // Density 2, 240 px menu: a 100 px flick in 50 ms is 2000 px/s and opens; the same 100
            // px over 200 ms is 500 px/s, under half the menu, and closes.
            if (offset > 0 && (offset > menuWidth / 2 || velocity > flingVelocity)) {
                openMenu();
            } else {
                closeMenu();
            }
            break;
        default:
            break;
        }
        return true;
    }

    public boolean isOpen() {
        return open;
    }

    public void openMenu() {
        open = true;
        offset = menuWidth;
        applyOffset();
    }

    public void closeMenu() {
        open = false;
        offset = 0;
        applyOffset();
    }

    private void applyOffset() {
        contentView.setTranslationX(-offset);
        menuView.setTranslationX(-offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        LayoutParams lp = contentView.getLayoutParams();
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        int height = contentView.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(0, 0, width, height);
        // Laid out past the right edge, so the menu is off-screen until translated in.
        menuView.layout(width, 0, width + menuWidth, height);
    }
}
