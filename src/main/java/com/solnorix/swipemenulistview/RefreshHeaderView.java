/*
 * Builds the header from its layout, measures it once and keeps that height. showLoading and
 * hideLoading switch the top padding between 0 and minus that height along with the progress bar;
 * resetArrow and showText only change what is visible inside.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnorix.swipemenulistview.ResourceIds.LayoutIds;
import com.solnorix.swipemenulistview.ResourceIds.ViewIds;

/**
 * The pull-to-refresh header of {@link SwipeMenuListView}. At rest its top padding is minus its
 * natural height, which hides it; the list lowers that padding as the user pulls.
 */
public class RefreshHeaderView extends LinearLayout {
    /** The natural height of the header in pixels. */
    public int refreshHeight;
    public TextView tipsText;
    private ImageView arrowImage;
    private ProgressBar progressBar;

    public RefreshHeaderView(Context context) {
        super(context);
        // attachToRoot true makes this LinearLayout the parent of the inflated content.
        LayoutInflater.from(context).inflate(LayoutIds.listview_head, this, true);
        tipsText = (TextView) findViewById(ViewIds.head_tipsTextView);
        arrowImage = (ImageView) findViewById(ViewIds.head_arrowImageView);
        progressBar = (ProgressBar) findViewById(ViewIds.head_progressBar);
        SwipeMenuListView.measureView(this);
        // Read before the negative padding is set, so it is the full natural height.
        refreshHeight = getMeasuredHeight();
        setPadding(0, -refreshHeight, 0, 0);
    }

    /**
     * Shows the whole header with the progress bar in place of the arrow.
     */
    public void showLoading() {
        // Stops any animation still running on the arrow before hiding it.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setPadding(0, 0, 0, 0);
    }

    /**
     * Hides the progress bar and the header.
     */
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        setPadding(0, -refreshHeight, 0, 0);
    }

    /**
     * Shows the arrow again but leaves the progress bar and padding as they are.
     */
    public void resetArrow() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.VISIBLE);
    }

    public void showText() {
        tipsText.setVisibility(View.VISIBLE);
    }
}
