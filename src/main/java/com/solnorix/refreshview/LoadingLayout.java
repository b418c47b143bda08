/*
 * Supplies the views a PullToRefreshListView shows above and below its rows. inflate picks the
 * header or footer layout by mode and hands the new view to bindViews; after that the list only
 * calls the state hooks, so those hooks work on the views bound there.
 */
package com.solnorix.refreshview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The header (PULL_DOWN) or footer (PULL_UP) of a PullToRefreshListView: its layout and how it
 * shows each refresh state.
 */
public abstract class LoadingLayout {
  protected Context context;
  protected PullToRefreshListView.Mode mode;

  public LoadingLayout(Context context, PullToRefreshListView.Mode mode) {
    this.context = context;
    this.mode = mode;
  }

  /**
   * Inflates the header layout in PULL_DOWN mode or the footer layout in PULL_UP mode and binds
   * its views.
   */
  public View inflate() {
    int layoutId = mode == PullToRefreshListView.Mode.PULL_DOWN ? getHeaderLayoutId()
            : getFooterLayoutId();
    View view = LayoutInflater.from(context).inflate(layoutId, null);
    // Bound before the view is returned, so every hook can use the bound views from its first
    // call.
    bindViews(view);
    return view;
  }

  public abstract void bindViews(View v);

  public abstract int getHeaderLayoutId();

  public abstract int getFooterLayoutId();

  /** scale: pulled distance / header height; 1 or more is past the refresh threshold. */
  public abstract void onPull(float scale);

  public abstract void onPulling();

  public abstract void onReleaseToRefresh();

  public abstract void onRefreshing();

  public abstract void onReset();

  public abstract void showNoMoreData();
}
