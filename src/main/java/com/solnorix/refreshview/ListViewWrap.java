/*
 * Wraps a PullToRefreshListView in a FrameLayout and stacks optional full-size overlays on top of
 * it: an empty view, an error view and a first-in view. Overlays are inflated lazily from default
 * layouts the first time they are shown or customised, unless a first-in view is supplied through
 * setFistInView. Each overlay is added hidden, except the default first-in view. setViewByStatus
 * makes one overlay visible and hides the others. updateListState chooses between the list and the
 * first-in view from a hasData flag, then tells the list that refreshing has finished; the empty
 * view and the error view's reload button both call it again, judged by the adapter's item count.
 */
package com.solnorix.refreshview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solnorix.common.wiget.R;

/**
 * 列表封装
 */
public class ListViewWrap extends FrameLayout {
  /** 待机界面 */
  public enum Status {
    /**
     * FIRSTI_IN_VIEW is what updateListState shows when there is no data; LIST_VIEW hides every
     * overlay.
     */
    FIRSTI_IN_VIEW,
    EMPTY_VIEW,
    ERROR_VIEW,
    LIST_VIEW
  }

  /**
   * Added first, in the constructor, so every overlay added later is drawn above it. The overlay
   * show methods never hide the list itself; they only cover it.
   */
  private PullToRefreshListView listView;
  /** 无数据 */
  private View emptyView;
  /** 加载出错 */
  private View errorView;
  /** 首次如果显示的界面 */
  private View firstInView;

  private Context context;
  private LayoutInflater inflater;

  /**
   * Read only by the empty and error click handlers, to check getCount().
   */
  private ListAdapter adapter;

  public ListViewWrap(Context context) {
    this(context, null);
  }

  public ListViewWrap(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.listView = new PullToRefreshListView(context);
    this.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
  }

  public void setOnRefreshListener(PullToRefreshListView.OnRefreshListener onRefreshListener) {
    listView.setOnRefreshListener(onRefreshListener);
  }

  public PullToRefreshListView getListView() {
    return listView;
  }

  /***
   * hasData :列表中是否有数据
   */
  public void updateListState(boolean hasData) {
    // Without data the first-in view is shown, not the empty view. For example,
    // updateListState(false) displays FIRSTI_IN_VIEW and then calls onRefreshComplete(false).
    if (hasData) {
      setViewByStatus(Status.LIST_VIEW);
    } else {
      setViewByStatus(Status.FIRSTI_IN_VIEW);
    }
    listView.onRefreshComplete(hasData);

  }

  public void setAdapter(ListAdapter adapter) {
    this.adapter = adapter;
    listView.setAdapter(adapter);
  }

  /**
   * 设置第一个进入时展示内容
   */
  public void setFistInView(View firstInView) {
    // An existing first-in view is removed only when a non-null replacement arrives; passing null
    // keeps the current one.
    if (this.firstInView != null && firstInView != null) {
      this.removeView(this.firstInView);
    }
    if (firstInView != null) {
      this.addView(firstInView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.MATCH_PARENT));
      // Added last and hidden, so it sits above the list and above any overlay already added. It
      // appears once FIRSTI_IN_VIEW is selected.
      this.firstInView = firstInView;
      this.firstInView.setVisibility(View.GONE);
    }
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    listView.setOnItemClickListener(listener);
  }

  /**
   * There is no default branch; each of the four Status values maps to one show method.
   */
  public void setViewByStatus(Status status) {
    switch (status) {
      case LIST_VIEW:
        showListView();
        break;
      case EMPTY_VIEW:
        showEmptyView();
        break;
      case ERROR_VIEW:
        showErrorView();
        break;
      case FIRSTI_IN_VIEW:
        showFirstInView();
        break;
    }
  }

  private void showListView() {
    // Visibility is set only when it differs from the wanted state, so views already in that state
    // are left untouched.
    if (listView.getVisibility() != View.VISIBLE) {
      listView.setVisibility(View.VISIBLE);
    }
    if (this.emptyView != null) {
      if (this.emptyView.getVisibility() != View.GONE) {
        this.emptyView.setVisibility(View.GONE);
      }
    }
    if (this.errorView != null) {
      if (this.errorView.getVisibility() != View.GONE) {
        this.errorView.setVisibility(View.GONE);
      }
    }
    if (this.firstInView != null && firstInView.getVisibility() != View.GONE) {
      this.firstInView.setVisibility(View.GONE);
    }
  }

  private void showEmptyView() {
    // Creates the empty view on first use; later calls reuse the same instance.
    inflateEmptyView();
    if (this.emptyView != null) {
      if (this.emptyView.getVisibility() != View.VISIBLE) {
        this.emptyView.setVisibility(View.VISIBLE);
      }
    }
    if (this.errorView != null) {
      if (this.errorView.getVisibility() != View.GONE) {
        this.errorView.setVisibility(View.GONE);
      }
    }
    if (this.firstInView != null && firstInView.getVisibility() != View.GONE) {
      this.firstInView.setVisibility(View.GONE);
    }
  }

  private void showErrorView() {
    inflateErrorView();
    if (this.errorView != null) {
      if (this.errorView.getVisibility() != View.VISIBLE) {
        this.errorView.setVisibility(View.VISIBLE);
      }
    }
    if (this.emptyView != null) {
      if (this.emptyView.getVisibility() != View.GONE) {
        this.emptyView.setVisibility(View.GONE);
      }
    }
    if (this.firstInView != null && firstInView.getVisibility() != View.GONE) {
      this.firstInView.setVisibility(View.GONE);
    }
  }

  private void showFirstInView() {
    inflateFirstInView();
    if (this.firstInView != null) {
      if (this.firstInView.getVisibility() != View.VISIBLE) {
        this.firstInView.setVisibility(View.VISIBLE);
      }
      // Stopping before starting makes the frame animation replay from its first frame each time
      // the view is shown, rather than stay as it is if already running.
      ImageView firstInImg = (ImageView) firstInView.findViewById(R.id.firstInImg);
      if (firstInImg != null && firstInImg.getBackground() != null
              && firstInImg.getBackground() instanceof AnimationDrawable) {
        ((AnimationDrawable) firstInImg.getBackground()).stop();
        ((AnimationDrawable) firstInImg.getBackground()).start();
      }
    }
    if (this.errorView != null) {
      if (this.errorView.getVisibility() != View.GONE) {
        this.errorView.setVisibility(View.GONE);
      }
    }
    if (this.emptyView != null) {
      if (this.emptyView.getVisibility() != View.GONE) {
        this.emptyView.setVisibility(View.GONE);
      }
    }
  }

  private void inflateErrorView() {
    if (this.errorView == null) {
      // Inflated with no parent and then added with explicit match-parent params, so it covers the
      // whole wrapper. It stays hidden until showErrorView runs.
      this.errorView = inflater.inflate(R.layout.list_error_view_layout, null);
      FrameLayout.LayoutParams layoutParams =
              new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                      FrameLayout.LayoutParams.MATCH_PARENT);
      this.addView(errorView, layoutParams);
      this.errorView.setVisibility(View.GONE);
      View button = errorView.findViewById(R.id.listReloadBtn);
      // Reload does not fetch anything; it only re-evaluates the adapter. A count of 0 brings back
      // the first-in view, a count of 3 shows the list, and a null adapter does nothing.
      button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (adapter != null) {
            if (adapter.getCount() > 0) {
              updateListState(true);
            } else {
              updateListState(false);
            }
          }
        }

      });
    }
  }

  private void inflateEmptyView() {
    if (this.emptyView == null) {
      this.emptyView = inflater.inflate(R.layout.list_empty_layout, null);
      FrameLayout.LayoutParams layoutParams =
              new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                      FrameLayout.LayoutParams.MATCH_PARENT);
      this.addView(emptyView, layoutParams);
      this.emptyView.setVisibility(View.GONE);

      // The whole empty view is clickable and behaves like the error view's reload button.
      this.emptyView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (adapter != null) {
            if (adapter.getCount() > 0) {
              updateListState(true);
            } else {
              updateListState(false);
            }
          }
        }
      });
    }
  }

  /**
   * Unlike the other overlays, the default first-in view is not hidden after being added. Calling
   * this directly therefore shows it over the list.
   */
  public void inflateFirstInView() {
    if (this.firstInView == null) {
      this.firstInView = inflater.inflate(R.layout.list_first_in_view_layout, null);
      FrameLayout.LayoutParams layoutParams =
              new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                      FrameLayout.LayoutParams.MATCH_PARENT);
      this.addView(firstInView, layoutParams);
    }
  }

  /**
   * Writes the text into the empty layout, inflating the default one first when no empty view
   * exists yet.
   */
  public void setDefaultEmptyViewTip(String tipText) {
    if (emptyView != null && emptyView.findViewById(R.id.empt_data) != null) {
      ((TextView) emptyView.findViewById(R.id.empt_data)).setText(tipText);
    } else {
      inflateEmptyView();
      ((TextView) emptyView.findViewById(R.id.empt_data)).setText(tipText);
    }
  }


  /**
   * The resource is decoded into a new Bitmap on every call and set as a bitmap, not by resource
   * id.
   */
  public void setDefaultEmptyViewImg(int resId) {
    if (emptyView != null && emptyView.findViewById(R.id.empty_img) != null) {
      ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageBitmap(BitmapFactory
              .decodeResource(context.getResources(), resId));
    } else {
      inflateEmptyView();
      ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageBitmap(BitmapFactory
              .decodeResource(context.getResources(), resId));
    }
  }

  /**
   * Same pattern as setDefaultEmptyViewTip, applied to the error overlay's tip text.
   */
  public void setDefaultErrorViewTip(String tipText) {
    if (errorView != null && errorView.findViewById(R.id.load_error_tip) != null) {
      ((TextView) errorView.findViewById(R.id.load_error_tip)).setText(tipText);
    } else {
      inflateErrorView();
      ((TextView) errorView.findViewById(R.id.load_error_tip)).setText(tipText);
    }
  }


  /**
   * Same pattern as setDefaultEmptyViewImg, applied to the error overlay's image, again decoding a
   * new Bitmap on each call.
   */
  public void setDefaultErrorViewImg(int resId) {
    if (errorView != null && errorView.findViewById(R.id.load_error_img) != null) {
      ((ImageView) errorView.findViewById(R.id.load_error_img)).setImageBitmap(BitmapFactory
              .decodeResource(context.getResources(), resId));
    } else {
      inflateErrorView();
      ((ImageView) errorView.findViewById(R.id.load_error_img)).setImageBitmap(BitmapFactory
              .decodeResource(context.getResources(), resId));
    }
  }


  /**
   * Header and footer go straight to the wrapped list; this class keeps no reference of its own to
   * them.
   */
  public void setHeaderView(LoadingLayout headerView) {
    listView.setHeadView(headerView);
  }

  public void setFooterView(LoadingLayout footerView) {
    listView.setFooterView(footerView);
  }

  public LoadingLayout getHeaderView() {
    return listView.getHeaderView();
  }

  public LoadingLayout getFooterView() {
    return listView.getFooterView();
  }

  public void setLoadMoreEnable(boolean enable) {
    listView.setLoadMoreEnable(enable);
  }
}
