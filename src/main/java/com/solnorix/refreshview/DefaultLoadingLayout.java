/*
 * Supplies the default header and footer for a pull-to-refresh list. One instance serves either
 * the top header (PULL_DOWN) or the bottom footer (PULL_UP), according to its mode. bindViews
 * looks up that mode's views in the inflated layout. The state callbacks then update the tip text,
 * arrow animation or progress bar for that mode only.
 */
package com.solnorix.refreshview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnorix.common.wiget.R;

/**
 * 默认的刷新实现
 */
public class DefaultLoadingLayout extends LoadingLayout {
  /** header */
  private TextView tipsText;
  /**
   * Header views, which bindViews sets only in PULL_DOWN mode. They stay null in a PULL_UP
   * instance.
   */
  private ImageView arrowImage;
  /** footer */
  private TextView footPromptText;
  /**
   * Footer views, which bindViews sets only in PULL_UP mode. They stay null in a PULL_DOWN
   * instance.
   */
  private ProgressBar footProgress;

  public DefaultLoadingLayout(Context context, PullToRefreshListView.Mode mode) {
    super(context, mode);
  }

  /**
   * Must run before any state callback, because those callbacks dereference the fields filled
   * here. The ids are looked up in v, so v must be the inflated layout that matches mode.
   */
  @Override
  public void bindViews(View v) {
    switch (mode) {
      case PULL_DOWN:
        tipsText = (TextView) v.findViewById(R.id.head_tipsTextView);
        arrowImage = (ImageView) v.findViewById(R.id.head_arrowImageView);
        break;
      case PULL_UP:
        footPromptText = (TextView) v.findViewById(R.id.foot_promt);
        footProgress = (ProgressBar) v.findViewById(R.id.foot_progress);
        break;
      default:
        break;
    }
  }

  @Override
  public int getHeaderLayoutId() {
    return R.layout.listview_head;
  }

  @Override
  public int getFooterLayoutId() {
    return R.layout.listview_foot;
  }

  /**
   * The pull distance is ignored; the texts change only on the discrete state callbacks.
   */
  @Override
  public void onPull(float scale) {
    // No Operator
  }

  @Override
  public void onPulling() {
    switch (mode) {
      case PULL_DOWN:
        tipsText.setText(context.getString(R.string.pull_to_refresh));
        break;
      // In footer mode, pulling already shows the progress bar and the refreshing text, the same
      // as onRefreshing.
      case PULL_UP:
        footProgress.setVisibility(View.VISIBLE);
        footPromptText.setText(context.getString(R.string.refreshing));
        break;
      default:
        break;
    }
  }

  @Override
  public void onReleaseToRefresh() {
    switch (mode) {
      case PULL_DOWN:
        tipsText.setText(context.getString(R.string.release_to_refresh));
        break;
      case PULL_UP:
        footProgress.setVisibility(View.VISIBLE);
        footPromptText.setText(context.getString(R.string.refreshing));
        break;
      default:
        break;
    }
  }

  /**
   * Touches only the footer views, which exist only after bindViews ran in PULL_UP mode. The
   * progress bar is hidden so that only the no-more-data text remains.
   */
  @Override
  public void showNoMoreData() {
    footProgress.setVisibility(View.GONE);
    footPromptText.setText(context.getString(R.string.no_more_data));
  }

  @Override
  public void onRefreshing() {
    switch (mode) {
      case PULL_DOWN:
        tipsText.setText(context.getString(R.string.refreshing));
        // The arrow animates only when its background is an AnimationDrawable; any other
        // background stays a static image.
        if (arrowImage.getBackground() != null
                && arrowImage.getBackground() instanceof AnimationDrawable) {
          ((AnimationDrawable) arrowImage.getBackground()).start();
        }
        break;
      case PULL_UP:
        footProgress.setVisibility(View.VISIBLE);
        footPromptText.setText(context.getString(R.string.refreshing));
        break;
      default:
        break;
    }
  }

  @Override
  public void onReset() {
    switch (mode) {
      case PULL_DOWN:
        tipsText.setText(context.getString(R.string.pull_to_refresh));
        // Stops the animation that onRefreshing started.
        if (arrowImage.getBackground() != null
                && arrowImage.getBackground() instanceof AnimationDrawable) {
          ((AnimationDrawable) arrowImage.getBackground()).stop();
        }
        break;
      // A reset footer ends with the progress bar gone and the no-more-data text, the same end
      // state as showNoMoreData.
      case PULL_UP:
        footProgress.setVisibility(View.GONE);
        footPromptText.setText(context.getString(R.string.no_more_data));
        break;
      default:
        break;
    }
  }
}
