/*
 * Extends ListView with three touch-driven behaviours: swiping a row sideways to reveal its menu,
 * pulling the list down past its header to request a refresh, and loading more when the footer
 * scrolls into view. onTouchEvent classifies each gesture by accumulated movement in
 * updateSwipeDirection. Vertical pulls go through markTouchStart, onPullMove and onPullRelease,
 * which step headerState and redraw the header; horizontal moves are forwarded to the touched
 * SwipeItemView. The list is its own scroll listener, and onScroll decides whether the footer
 * shows a loading prompt and calls the footer listener, or shows a no-more-data message. Callers
 * end a refresh with finishHeaderRefresh or finishFooterRefresh.
 */
package com.solnorix.swipemenulistview;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnorix.swipemenulistview.ResourceIds.LayoutIds;
import com.solnorix.swipemenulistview.ResourceIds.StringIds;
import com.solnorix.swipemenulistview.ResourceIds.ViewIds;

public class SwipeMenuListView extends ListView implements AbsListView.OnScrollListener {
    private Context context;

    private OnSwipeListener mOnSwipeListener;

    private SwipeMenuCreator mMenuCreator;

    private OnMenuItemClickListener mOnMenuItemClickListener;

    private Interpolator mCloseInterpolator;

    private Interpolator mOpenInterpolator;

    private boolean footerRefreshing = false;

    private int footerHeight;
    private ProgressBar footProgress;
    private TextView footText;

    private boolean footerRefreshEnabled = false;
    private boolean headerRefreshEnabled = false;
    private String footerNoMoreText;
    private LinearLayout footerView;
    private boolean footerNoMore = false;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;

    private float mDownX;
    private float mDownY;
    /**
     * Row gesture phase: 0 until the move is classified, 1 while a horizontal swipe drives
     * activeItem, 2 once the move is treated as vertical scrolling.
     */
    private int swipeState;
    /**
     * The row receiving swipe events; it is kept across gestures while its menu is open, so the
     * next DOWN can either continue that swipe or close the menu.
     */
    private SwipeItemView activeItem;
    private int touchedPosition;
    /**
     * Given in dp and converted to pixels in init; at density 2.0, for example, 3 dp becomes 6 px
     * and verticalSlop's 5 dp becomes 10 px.
     */
    private int horizontalSlop = 3;
    private int verticalSlop = 5;

    /**
     * Replaced in init by the platform's scaled paging slop; updateSwipeDirection compares
     * accumulated travel against it.
     */
    private int touchSlop = 1;
    /**
     * Type of slide, based on the direction of the first press on the time.
     */
    public MoveDir swipeDirection = MoveDir.NONE;
    /**
     * Sums of absolute per-event movement since the last DOWN, with lastX and lastY holding the
     * previous event's position; resetTouchTracking zeroes them.
     */
    float accumulatedDx;
    float accumulatedDy;
    float lastX;
    float lastY;

    public SwipeMenuListView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private PageController page;

    /**
     * @param page
     *            the page to set
     */
    public void setPage(PageController page) {
        this.page = page;
        // The header prompt switches to the loading text as soon as a page is attached.
        setHeaderText(StringIds.loading_data, false);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        horizontalSlop = dipToPx(horizontalSlop);
        verticalSlop = dipToPx(verticalSlop);

        swipeState = 0;
        // The header is added before the footer, so the header sits at position 0 and the footer
        // at the last position, which loadMoreIfAtBottom relies on.
        initHeader(context, attrs, defStyle);
        initFooter(context);
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wraps the caller's adapter so every row can carry a swipe menu; the anonymous class
        // reads mMenuCreator and mOnMenuItemClickListener at call time, so they may be set before
        // or after setAdapter.
        super.setAdapter(new SwipeMenuAdapter(getContext(), adapter) {
            @Override
            public void createMenu(SwipeMenu menu) {
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
            }

            @Override
            public void onMenuItemClick(SwipeMenuItemView view, SwipeMenu menu, int index) {
                boolean flag = false;
                // A listener returning true keeps the menu open; false, or no listener, closes the
                // active row's menu.
                if (mOnMenuItemClickListener != null) {
                    flag = mOnMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
                }
                if (activeItem != null && !flag) {
                    activeItem.closeMenu();
                }
            }
        });
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        mCloseInterpolator = interpolator;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        mOpenInterpolator = interpolator;
    }

    public Interpolator getOpenInterpolator() {
        return mOpenInterpolator;
    }

    public Interpolator getCloseInterpolator() {
        return mCloseInterpolator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = true;
        int action = ev.getAction();

        // Detects whether needs to deal with the distinction of slide directions
        boolean needDetectDirection = (ev.getAction() != MotionEvent.ACTION_DOWN) && (activeItem == null);

        if (!needDetectDirection) {
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                resetTouchTracking(ev);
                markTouchStart(ev);

                // Remembering the previous position lets a DOWN on the same open row continue its
                // swipe instead of closing it.
                int oldPos = touchedPosition;
                mDownX = ev.getX();
                mDownY = ev.getY();
                swipeState = 0;
                touchedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Example: row 4 is open and the finger lands on row 4 again, so the swipe resumes
                // in state 1 and ListView never sees this DOWN.
                if (touchedPosition == oldPos && activeItem != null && activeItem.isOpen()) {
                    swipeState = 1;
                    activeItem.onSwipe(ev);
                    return result;
                }
                // getChildAt takes an index among visible children, hence the offset by the first
                // visible position.
                View view = getChildAt(touchedPosition - getFirstVisiblePosition());
                // A DOWN anywhere else while a menu is open only closes that menu; the touch then
                // behaves as a plain list touch with no active row.
                if (activeItem != null && activeItem.isOpen()) {
                    activeItem.closeMenu();
                    activeItem = null;
                    return super.onTouchEvent(ev);
                }
                // A DOWN on the header, the footer or below the rows leaves no row to swipe.
                activeItem = view instanceof SwipeItemView ? (SwipeItemView) view : null;
                if (activeItem != null) {
                    activeItem.onSwipe(ev);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Direction is classified on every MOVE, but once set it holds until UP, so a pull
                // that starts vertical keeps feeding the header even if it drifts sideways.
                updateSwipeDirection(ev);
                // pulling down
                if (swipeDirection == MoveDir.Y) {
                    onPullMove(ev);
                    break;
                }

                float dy = Math.abs((ev.getY() - mDownY));
                float dx = Math.abs((ev.getX() - mDownX));
                // While swiping, the row gets the real event and ListView gets a CANCEL instead,
                // so the list neither scrolls nor keeps a pressed row; the selector state is
                // cleared to remove a highlight already drawn.
                if (swipeState == 1) {
                    if (activeItem != null) {
                        activeItem.onSwipe(ev);
                    }
                    getSelector().setState(new int[] { 0 });
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return result;
                } else if (swipeState == 0) {
                    if (Math.abs(dy) > verticalSlop) {
                        swipeState = 2;
                        break;
                    }
                    if (dx > horizontalSlop) {
                        swipeState = 1;
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onSwipeStart(touchedPosition);
                        }
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // pull release
                if (swipeDirection == MoveDir.Y) {
                    swipeDirection = MoveDir.NONE;
                    onPullRelease(ev);
                    break;
                }
                swipeDirection = MoveDir.NONE;

                // A swipe ends by sending CANCEL rather than UP to ListView, so the release is not
                // taken as a row click.
                if (swipeState == 1) {
                    if (activeItem != null) {
                        activeItem.onSwipe(ev);
                        if (!activeItem.isOpen()) {
                            // Clearing touchedPosition means the next DOWN cannot match oldPos and
                            // reopen tracking on a closed row. onSwipeEnd then receives INVALID_POSITION.
                            touchedPosition = INVALID_POSITION;
                            activeItem = null;
                        }
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(touchedPosition);
                    }
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return result;
                }
                break;
            }
            result = super.onTouchEvent(ev);
        } else {
            // No row is active, so only pull-to-refresh tracking runs, and every event still
            // reaches ListView for normal scrolling.
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                resetTouchTracking(ev);
                markTouchStart(ev);
                break;

            case MotionEvent.ACTION_UP:
                // pull release
                if (swipeDirection == MoveDir.Y) {
                    swipeDirection = MoveDir.NONE;
                    onPullRelease(ev);
                }
                swipeDirection = MoveDir.NONE;
                break;

            case MotionEvent.ACTION_MOVE:
                updateSwipeDirection(ev);
                // pulling down
                if (swipeDirection == MoveDir.Y) {
                    onPullMove(ev);
                }
                break;

            default:
                break;
            }
            result = super.onTouchEvent(ev);
        }
        return result;
    }

    /**
     * Converts dp to pixels, truncating; 10 dp at density 1.5, for example, gives 15 px.
     */
    private int dipToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources()
                .getDisplayMetrics());
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.mOnSwipeListener = onSwipeListener;
    }

    public void setFooterNoMoreDataString(String content) {
        footerNoMoreText = content;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last item is visible when first plus visible reaches the total; totalItemCount here
        // includes the header and footer views.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // A list taller than the screen may load more. A list that fits on screen, with
            // loading disabled and more rows than the two added views, instead shows the
            // no-more-data footer, once, guarded by footerNoMore.
            if (totalItemCount > visibleItemCount) {
                loadMoreIfAtBottom();
            } else if (!footerRefreshEnabled && totalItemCount > 2 && !footerNoMore) {
                footerNoMore = true;
                // Top padding of 10 dp and bottom padding of 15 dp open up the collapsed footer so
                // the message can be seen.
                footerView.setPadding(0, dipToPx(10), 0, dipToPx(15));
                if (!TextUtils.isEmpty(footerNoMoreText)) {
                    footText.setText(footerNoMoreText);
                } else {
                    footText.setText(context.getString(StringIds.no_more_data));
                }
                footProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    void loadMoreIfAtBottom() {
        // The footer is the last position, so this holds when it scrolls into view;
        // footerRefreshing blocks repeat callbacks until finishFooterRefresh runs.
        if (getLastVisiblePosition() == getCount() - 1 && !footerRefreshing && footerRefreshEnabled) {
            // Zero padding reveals the footer that initFooter hid with a negative bottom padding.
            footerView.setPadding(0, 0, 0, 0);
            footerRefreshing = true;
            footerNoMore = false;
            if (footerListener != null) {
                footerListener.onFooterRefresh();
            }
            footText.setText(context.getString(StringIds.loading_data));
            footProgress.setVisibility(View.VISIBLE);
        } else if (getLastVisiblePosition() == getCount() - 1 && !footerRefreshing && !footerRefreshEnabled
                && !footerNoMore) {
            footerNoMore = true;
            footerView.setPadding(0, dipToPx(10), 0, dipToPx(15));
            if (!TextUtils.isEmpty(footerNoMoreText)) {
                footText.setText(footerNoMoreText);
            } else {
                footText.setText(context.getString(StringIds.no_more_data));
            }
            footProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        super.setOnScrollListener(onScrollListener);
    }

    public void finishFooterRefresh() {
        // A bottom padding of minus the measured height collapses the footer; a 48 px footer, for
        // example, gets -48.
        footerView.setPadding(0, 0, 0, footerHeight * (-1));
        footerRefreshing = false;
    }

    private void initFooter(Context context) {
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(
                LayoutIds.listview_foot, null);
        footProgress = (ProgressBar) footerView.findViewById(ViewIds.foot_progress);
        footText = (TextView) footerView.findViewById(ViewIds.foot_promt);
        // The footer has no parent yet, so it is measured by hand to learn its natural height
        // before any layout pass.
        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, 0, 0, footerHeight * (-1));
        footerView.invalidate();
        // Added with no data and not selectable, so the footer does not act as a clickable list
        // item.
        addFooterView(footerView, null, false);
    }

    RefreshHeaderView headerView;

    private RotateAnimation arrowUpAnimation;
    private RotateAnimation arrowDownAnimation;
    private boolean pullTracking;
    private int pullStartY;
    private int pendingPull;

    private boolean releaseRefresh;

    /**
     * Header phase: 0 pulled past the threshold (release to refresh), 1 pulling below it, 2
     * refreshing, 3 idle; a value of 4 is also checked and blocks pull movement.
     */
    public int headerState;

    private void initHeader(Context context, AttributeSet attrs, int defStyle) {
        // initWithAttributes runs first, so an override that assigns headerView keeps the default
        // header from being created.
        initWithAttributes(context, attrs, defStyle);
        if (headerView == null) {
            headerView = new RefreshHeaderView(context);
        }
        addHeaderView(headerView, null, false);
        setOnScrollListener(this);
        // Rotations between 0 and -180 degrees about the view's centre, 250 ms one way and 200 ms
        // back; fillAfter keeps the end angle once each finishes.
        arrowUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setInterpolator(new LinearInterpolator());
        arrowUpAnimation.setDuration(250);
        arrowUpAnimation.setFillAfter(true);
        arrowDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation.setInterpolator(new LinearInterpolator());
        arrowDownAnimation.setDuration(200);
        arrowDownAnimation.setFillAfter(true);
        headerState = 3;
    }

    /**
     * Builds measure specs as a parent would: width from the layout params with no parent size,
     * height exact when a positive height is set, otherwise unspecified so the view reports its
     * full content height. Missing params default to full width and wrap content.
     */
    public static void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidthSpec, childHeightSpec);
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
        // Registering a listener also turns footer loading on; setRefreshFooterEnable(false) can
        // turn it off again.
        this.footerListener = footerRefreshListener;
        footerRefreshEnabled = true;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
        this.headerListener = headerRefreshListener;
        headerRefreshEnabled = true;
    }

    /**
     * Each DOWN records its gesture's start point, except while refreshing.
     */
    public void markTouchStart(MotionEvent event) {
        if (headerState == 2) {
            return;
        }
        // A nonzero pendingPull also keeps the previous start point.
        if (pendingPull != 0) {
            return;
        }
        pullTracking = true;
        pullStartY = (int) event.getY();
    }

    public void onPullRelease(MotionEvent event) {
        if (headerState == 2) {
            return;
        }
        if (headerState == 2 || headerState == 4) {
        }
        if (headerState == 3) {
        }

        // Released below the threshold, the header returns to idle; released past it, the header
        // enters refreshing and the listener is called.
        if (headerState == 1) {
            headerState = 3;
            updateHeaderState();
        }
        if (headerState == 0) {
            headerState = 2;
            updateHeaderState();
            triggerHeaderRefresh();
        }
        // Tracking ends on each release outside a refresh, so the next pull needs a new start
        // point.
        pullTracking = false;
        releaseRefresh = false;
    }

    public void onPullMove(MotionEvent event) {
        if (!headerRefreshEnabled) {
            return;
        }
        // Pulls count only while position 0, the header, is the first visible row.
        if (getFirstVisiblePosition() > 0) {
            return;
        }
        int y = (int) event.getY();
        if (headerState != 2) {

            // If no start point was recorded, for example because the DOWN came during a refresh,
            // the first qualifying MOVE becomes the start point.
            if (!pullTracking && pendingPull == 0) {

                pullTracking = true;
                pullStartY = y;
            }

            if (headerState == 2) {

            } else if (pullTracking) {

                if (headerState == 4) {
                    return;
                }
                if (headerState == 0) {
                    // Past the threshold, setSelection(0) keeps the list pinned to its top while
                    // the finger moves.
                    setSelection(0);
                    // The drag is divided by 3 with integer division to damp the pull; with
                    // refreshHeight 60, a 150 px drag gives 50 (still state 1) and a 180 px drag
                    // gives 60 (state 0).
                    if ((y - pullStartY) / 3 < headerView.refreshHeight && y - pullStartY > 0) {
                        headerState = 1;
                        updateHeaderState();
                    } else if (y - pullStartY <= 0) {
                        headerState = 3;
                        updateHeaderState();
                    }
                }
                if (headerState == 1) {
                    if ((y - pullStartY) / 3 >= headerView.refreshHeight) {
                        headerState = 0;
                        releaseRefresh = true;
                        updateHeaderState();
                    } else if (y - pullStartY <= 0) {
                        headerState = 3;
                        updateHeaderState();
                    }
                }
                // From idle, any downward movement starts a pull.
                if (headerState == 3 && y - pullStartY > 0) {
                    headerState = 1;
                    updateHeaderState();
                }
                if (headerState == 1) {
                    // Top padding slides the header in: with refreshHeight 60 and a 90 px drag,
                    // padding is -60 + 30 = -30, so half the header shows; in state 0, a 210 px
                    // drag gives 70 - 60 = 10 px of space above it.
                    headerView.setPadding(0, (headerView.refreshHeight) * (-1) + (y - pullStartY) / 3, 0, 0);
                }
                if (headerState == 0) {
                    headerView.setPadding(0, (y - pullStartY) / 3 - headerView.refreshHeight, 0, 0);
                }
            }
        }
    }

    private void updateHeaderState() {
        // Redraws the header for the current headerState, so callers assign headerState before
        // calling this.
        switch (headerState) {
        case 0:
            headerView.tipsText.setVisibility(View.VISIBLE);
            headerView.tipsText.setText(context.getString(StringIds.release_to_refresh));
            break;
        case 1:
            headerView.tipsText.setVisibility(View.VISIBLE);
            if (releaseRefresh) {
                releaseRefresh = false;
                headerView.tipsText.setText(context.getString(StringIds.pull_to_refresh));
            } else {
                headerView.tipsText.setText(context.getString(StringIds.pull_to_refresh));
            }
            break;
        case 2:
            setHeaderText(StringIds.refreshing, true);
            headerView.showLoading();
            break;
        case 3:
            // Idle: hides the progress indicator, resets the arrow and restores the pull prompt.
            headerView.hideLoading();
            headerView.resetArrow();
            headerView.tipsText.setText(context.getString(StringIds.pull_to_refresh));
            break;
        default:
            break;
        }
    }

    private void setHeaderText(int resId, boolean fade) {
        headerView.showText();
        headerView.tipsText.setText(context.getString(resId));
    }

    /**
     * refresh head
     */
    public void finishHeaderRefresh() {
        headerState = 3;
        updateHeaderState();
    }

    private void triggerHeaderRefresh() {
        // Clearing footerNoMore lets the footer be shown again once the refreshed data arrives.
        footerNoMore = false;
        if (headerListener != null) {
            headerListener.onHeaderRefresh();
        }
    }

    public void resetHeaderState() {
        headerState = 3;
        updateHeaderState();
    }

    public void resetFooter() {
        finishFooterRefresh();
    }

    public void setHeaderRefreshEnalbe(boolean visable) {
        // Enabling takes effect only after setOnHeaderRefreshListener has stored a listener;
        // disabling also returns the header to idle.
        if (visable) {
            if (headerListener != null) {
                headerRefreshEnabled = visable;
            }
        } else {
            headerRefreshEnabled = visable;
            resetHeaderState();
        }
    }

    public void setRefreshFooterEnable(boolean visable) {
        // Enabling needs a stored footer listener; disabling also collapses the footer and clears
        // footerRefreshing.
        if (visable) {
            if (footerListener != null) {
                footerRefreshEnabled = visable;
            }
        } else {
            footerRefreshEnabled = visable;
            resetFooter();
        }
    }

    private void updateSwipeDirection(MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();
        accumulatedDx += Math.abs(curX - lastX);
        accumulatedDy += Math.abs(curY - lastY);
        lastX = curX;
        lastY = curY;
        // Direction is fixed by the first event whose summed travel exceeds touchSlop; with a slop
        // of 16, moves of (10, 3) then (8, 2) sum to 18 over 5, giving X. It stays set until an UP
        // resets it.
        if (accumulatedDx > touchSlop || accumulatedDy > touchSlop) {
            if (accumulatedDx > accumulatedDy) {
                if (swipeDirection == MoveDir.NONE) {
                    swipeDirection = MoveDir.X;
                }
            } else {
                if (swipeDirection == MoveDir.NONE) {
                    swipeDirection = MoveDir.Y;
                }
            }
        }
    }

    private void resetTouchTracking(MotionEvent event) {
        // Runs on each DOWN so the next gesture's sums start from zero at the touch point.
        accumulatedDy = 0f;
        accumulatedDx = 0f;
        lastX = event.getX();
        lastY = event.getY();
    }

    public void setEmpty(String tips) {
        // The list must already have a ViewGroup parent, since the empty text view is added to it;
        // the view starts hidden, and ListView shows it when the adapter is empty.
        TextView emptyTextView = new TextView(this.context);
        emptyTextView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        emptyTextView.setText(tips);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setVisibility(View.GONE);
        ((ViewGroup) getParent()).addView(emptyTextView);
        setEmptyView(emptyTextView);
    }

    /**
     * initialize the view
     * 
     * @param context
     *            context
     */
    protected void onInitView(Context context) {

    }

    /**
     * deal with styleable
     * 
     * @param context
     *            context
     * @param attrs
     *            attributeset
     * @param defStyle
     *            style
     */
    protected void initWithAttributes(Context context, AttributeSet attrs, int defStyle) {
        onInitView(context);
    }

    public void setFootTextViewVisibility(int visibility) {
        // Affects only the footer's message text; the progress bar is untouched.
        footText.setVisibility(visibility);
    }

    public void setFootTextViewTestSize(int textSize) {
        footText.setTextSize(textSize);
    }
}
