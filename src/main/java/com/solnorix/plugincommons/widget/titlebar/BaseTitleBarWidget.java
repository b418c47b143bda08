/*
 * Title bar with three slots (left button, title and right button) whose contents subclasses
 * supply. The constructor inflates the shared layout and fills each container from the abstract
 * build methods. It then wires container clicks to the two listener interfaces and applies
 * visibility attributes from XML. On attach, the bar's height is set from a dimension resource.
 * Each changed layout gives the title equal side margins so it stays centred between the buttons.
 * Listeners and the right view can be replaced at any time after construction.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solnorix.plugin.admin.commons.ResourceIds;

/**
 * 基础TitleBar控件, 子类需要提供左按钮, 标题以及右按钮的具体实现
 */
public abstract class BaseTitleBarWidget extends FrameLayout {

    /**
     * xml属性中的visibilty值与系统内置的visibility值的映射
     * "visible", "invisible", "gone"的属性值对应在{0, 1, 2}
     */
    private static final int[] VISIBILITY_FLAGS = new int[]{
            FrameLayout.VISIBLE,
            FrameLayout.INVISIBLE,
            FrameLayout.GONE
    };

    /**
     * The slot containers come from the inflated layout, and subclass views are added inside them.
     * Clicks and visibility therefore act on the container, not on the child view.
     */
    protected FrameLayout mLeftBtnContainer;

    protected FrameLayout mTitleContainer;

    protected FrameLayout mRightBtnContainer;

    /**
     * May be null; each click checks it at that moment, so a listener set later takes effect
     * without rewiring.
     */
    protected OnBtnClickListener mBtnClickListener;

    protected OnTitleClickListener mTitleClickListener;

    public BaseTitleBarWidget(Context context) {
        this(context, null);
    }

    public BaseTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBarWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // initViews must run before obtainAttrs because the attribute step sets visibility on the
        // containers that initViews finds. The build methods are called from this superclass
        // constructor. A subclass implementation therefore runs before the subclass's own fields
        // are initialised and must not depend on them.
        initViews(context);
        obtainAttrs(context, attrs);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.wlqq_widget_base_title_bar, this);

        mLeftBtnContainer = (FrameLayout) findViewById(ResourceIds.IdRes.left_btn_container);
        mTitleContainer = (FrameLayout) findViewById(ResourceIds.IdRes.title_container);
        mRightBtnContainer = (FrameLayout) findViewById(ResourceIds.IdRes.right_btn_container);

        // Each added child is wrap-content and centred inside its slot container.
        LayoutParams params
                = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // A null from a build method leaves whatever the layout already placed in that container.
        View leftBtn = buildLeftBtnView(context);
        if (leftBtn != null) {
            mLeftBtnContainer.removeAllViews();
            mLeftBtnContainer.addView(leftBtn, params);
        }
        //创建标题栏的内容
        View content = buildTitleView(context);
        if (content != null) {
            mTitleContainer.removeAllViews();
            mTitleContainer.addView(content, params);
        }

        View rightBtn = buildRightBtnView(context);
        if (rightBtn != null) {
            mRightBtnContainer.removeAllViews();
            mRightBtnContainer.addView(rightBtn, params);
        }

        // Making the containers clickable lets the whole slot area receive taps; the view passed
        // to the listeners is the container.
        mLeftBtnContainer.setClickable(true);
        mRightBtnContainer.setClickable(true);
        mTitleContainer.setClickable(true);

        mLeftBtnContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mBtnClickListener) {
                    mBtnClickListener.onLeftBtnClick(v);
                }
            }
        });
        mRightBtnContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mBtnClickListener) {
                    mBtnClickListener.onRightBtnClick(v);
                }
            }
        });
        mTitleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mTitleClickListener) {
                    mTitleClickListener.onTitleClick(v);
                }
            }
        });
    }

    /**
     * 设置右侧按钮视图
     * 可通过该接口扩展TitleBarWidget的右侧功能
     *
     * @param rightView 右侧按钮视图
     */
    public void setRightView(@Nullable View rightView) {
        // Always clears the slot first, so passing null empties the right side.
        mRightBtnContainer.removeAllViews();
        if (rightView != null) {
            LayoutParams params
                    = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            mRightBtnContainer.addView(rightView, params);
        }
    }

    /**
     * 读取布局属性
     *
     * @param context
     * @param attrs
     */
    private void obtainAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.TitleBarWidget);
            if (a != null) {
                // Each attribute defaults to 0 when absent.
                int leftVisibility = a.getInt(ResourceIds.StyleableRes.TitleBarWidget_leftBtnVisibility,
                                              0);
                int titleVisibility = a.getInt(ResourceIds.StyleableRes.TitleBarWidget_titleVisibility, 0);
                int rightVisibility = a.getInt(ResourceIds.StyleableRes.TitleBarWidget_rightBtnVisibility,
                                               0);

                // Only 1 and 2 are applied, because 0 is visible and containers already start that
                // way; values outside 0..2 are ignored. For example, rightBtnVisibility="gone"
                // reads as 2 and maps to GONE.
                if (leftVisibility <= 2 && leftVisibility > 0) {
                    setLeftBtnVisibility(VISIBILITY_FLAGS[leftVisibility]);
                }
                if (titleVisibility <= 2 && titleVisibility > 0) {
                    setTitleVisibility(VISIBILITY_FLAGS[titleVisibility]);
                }
                if (rightVisibility <= 2 && rightVisibility > 0) {
                    setRightBtnVisibility(VISIBILITY_FLAGS[rightVisibility]);
                }

                // Must come after every read, since recycle hands the TypedArray back for reuse.
                a.recycle();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replaces the height given in XML or by the parent on every attach by editing the
        // existing params object in place.
        getLayoutParams().height = getResources().getDimensionPixelSize(ResourceIds.DimenRes.wlqq_title_bar_height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The title gets equal left and right margins as wide as the wider button container, which
        // keeps it centred; setting them asks for a new layout that applies them. If both widths
        // are 0, the old margins are kept.
        if (changed) {
            int leftWidth = mLeftBtnContainer.getMeasuredWidth();
            int rightWidth = mRightBtnContainer.getMeasuredWidth();
            // For example, a left width of 48 px and a right width of 96 px give both title
            // margins 96 px, so the title's centre matches the bar's centre.
            int maxWidth = Math.max(leftWidth, rightWidth);
            LayoutParams titleParams = (LayoutParams) mTitleContainer.getLayoutParams();
            if (maxWidth > 0) {
                titleParams.leftMargin = maxWidth;
                titleParams.rightMargin = maxWidth;
                mTitleContainer.setLayoutParams(titleParams);
            }
        }
    }

    /**
     * 构建标题栏左按钮
     *
     * @param context
     * @return 左按钮视图
     */
    protected abstract View buildLeftBtnView(Context context);

    /**
     * 构建标题栏右按钮
     *
     * @param context
     * @return 右按钮视图
     */
    protected abstract View buildRightBtnView(Context context);

    /**
     * Supplies the content for the title slot; like the two button builders, it is called once
     * during construction.
     */
    protected abstract View buildTitleView(Context context);

    /**
     * 设置左按钮可见性
     *
     * @param visibility 可见性
     */
    public void setLeftBtnVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, and applies it to
        // the whole slot container.
        mLeftBtnContainer.setVisibility(visibility);
    }

    /**
     * 设置标题可见性
     *
     * @param visibility 可见性
     */
    public void setTitleVisibility(int visibility) {
        mTitleContainer.setVisibility(visibility);
    }

    /**
     * 设置右按钮可见性
     *
     * @param visibility 可见性
     */
    public void setRightBtnVisibility(int visibility) {
        mRightBtnContainer.setVisibility(visibility);
    }

    /**
     * 得到标题栏按钮监听器
     *
     * @return 监听器
     */
    public OnBtnClickListener getOnBtnClickListener() {
        return mBtnClickListener;
    }

    /**
     * 设置按钮监听器
     *
     * @param listener 标题栏左右按钮点击监听器
     */
    public void setOnBtnClickListener(
            OnBtnClickListener listener) {
        mBtnClickListener = listener;
    }

    /**
     * 获取标题点击监听
     *
     * @return 监听器
     */
    public OnTitleClickListener getOnTitleClickListener() {
        return mTitleClickListener;
    }


    /**
     * 设置标题点击监听器
     *
     * @param listener 标题点击监听器
     */
    public void setOnTitleClickListener(
            OnTitleClickListener listener) {
        mTitleClickListener = listener;
    }


    /**
     * 标题栏左右按钮点击事件
     */
    public interface OnBtnClickListener {
        public void onLeftBtnClick(View view);

        public void onRightBtnClick(View view);
    }

    /**
     * 标题栏标题视图点击接口
     */
    public interface OnTitleClickListener {
        public void onTitleClick(View view);
    }
}
