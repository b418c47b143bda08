/*
 * Builds a title bar of three single-line, centred TextViews for the left button, the title and
 * the right button on top of BaseTitleBarWidget, which receives them through the three build*View
 * overrides. The constructor runs super first. It then reads the TitleBarWidget styleable
 * attributes into fields (obtainAttrs) and pushes those fields onto the views (setAttrValues), so
 * the views must already exist when super returns. After construction the stored attribute fields
 * are not read again: the public setters change the TextViews directly and leave those fields as
 * they were.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solnorix.plugin.admin.commons.ResourceIds;

/**
 * TitleBar的简单实现，可以根据需要修改
 */
public class SimpleTitleBarWidget extends BaseTitleBarWidget {
    private static final String TAG = SimpleTitleBarWidget.class.getSimpleName();
    /**
     * Fallback text size in pixels for the three size fields. It survives only when no
     * AttributeSet is given; otherwise obtainAttrs replaces it with the XML value or the
     * title_text_size dimension.
     */
    private static final int DEF_TITLE_BAR_TEXT_SIZE = 30;

    /**
     * Compound drawable padding used when the XML gives none; 0 puts icons flush against the text.
     */
    private static final int DEF_DRAWABLE_PADDING = 0;

    /**
     * Assigned only by the build*View overrides and left without an initializer. A field
     * initializer runs after super(...) returns, so adding one would overwrite a view assigned
     * while the superclass constructor ran.
     */
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private TextView mTitleTextView;

    // attrs
    private Drawable mTitleBarBg;

    private CharSequence mLeftBtnText;
    private ColorStateList mLeftBtnTextColor;
    private int mLeftBtnTextSize = DEF_TITLE_BAR_TEXT_SIZE;
    private Drawable mLeftBtnBg;

    // 左按钮图标
    private Drawable mLeftBtnDrawableLeft;
    private Drawable mLeftBtnDrawableTop;
    private Drawable mLeftBtnDrawableRight;
    private Drawable mLeftBtnDrawableBottom;
    /**
     * Applied only when at least one of the four left-button drawables is set.
     */
    private int mLeftBtnDrawablePadding;

    // title
    private Drawable mTitleBg;

    private CharSequence mTitleText;
    private ColorStateList mTitleTextColor;
    /**
     * Only true changes the typeface; false leaves the TextView's default typeface untouched.
     */
    private boolean mTitleTextBold;
    private int mTitleTextSize = DEF_TITLE_BAR_TEXT_SIZE;

    // 中间title图标
    private Drawable mTitleDrawableLeft;
    private Drawable mTitleDrawableTop;
    private Drawable mTitleDrawableRight;
    private Drawable mTitleDrawableBottom;
    private int mTitleDrawablePadding;

    // 右按钮
    private Drawable mRightBtnBg;
    private CharSequence mRightBtnText;
    private ColorStateList mRightBtnTextColor;
    private int mRightBtnTextSize = DEF_TITLE_BAR_TEXT_SIZE;

    // 右按钮图标
    private Drawable mRightBtnDrawableLeft;
    private Drawable mRightBtnDrawableTop;
    private Drawable mRightBtnDrawableRight;
    private Drawable mRightBtnDrawableBottom;
    private int mRightBtnDrawablePadding;

    /**
     * 相关构造函数
     */
    public SimpleTitleBarWidget(Context context) {
        this(context, null);
    }

    public SimpleTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBarWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only context and attrs reach the superclass. bindAttrs must come after it because it
        // writes into the three TextViews, which are assigned only through the build*View
        // overrides.
        super(context, attrs);
        bindAttrs(context, attrs);
    }

    /**
     * 初始化、获取布局文件的属性
     */
    private void bindAttrs(Context context, AttributeSet attrs) {
        // Order matters: setAttrValues reads exactly the fields that obtainAttrs has just filled.
        obtainAttrs(context, attrs);
        setAttrValues();
    }

    /**
     * 获取布局文件中的预配置
     */
    private void obtainAttrs(Context context, AttributeSet attrs) {
        // With no AttributeSet, as in code-only construction, every field keeps its initializer or
        // null. setAttrValues then gives empty text, white colour, 30 px size, and no backgrounds
        // or icons.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableRes.TitleBarWidget);
            if (a != null) {
                mTitleBarBg = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_titleBarBackground);

                // 按钮及标题text
                mLeftBtnText = a.getText(ResourceIds.StyleableRes.TitleBarWidget_leftBtnText);
                mTitleText = a.getText(ResourceIds.StyleableRes.TitleBarWidget_titleText);
                mRightBtnText = a.getText(ResourceIds.StyleableRes.TitleBarWidget_rightBtnText);

                // 字体颜色
                mLeftBtnTextColor = a.getColorStateList(ResourceIds.StyleableRes.TitleBarWidget_leftBtnTextColor);
                mTitleTextColor = a.getColorStateList(ResourceIds.StyleableRes.TitleBarWidget_titleBarTextColor);
                mRightBtnTextColor = a.getColorStateList(ResourceIds.StyleableRes.TitleBarWidget_rightBtnTextColor);

                // 字体大小
                int defValue = getResources().getDimensionPixelSize(ResourceIds.DimenRes.title_text_size);
                // All three sizes share defValue. A view without its own size attribute gets the
                // title_text_size dimension rounded to whole pixels, not DEF_TITLE_BAR_TEXT_SIZE.
                mLeftBtnTextSize = a.getDimensionPixelSize(ResourceIds.StyleableRes.TitleBarWidget_leftBtnTextSize, defValue);
                mTitleTextSize = a.getDimensionPixelSize(ResourceIds.StyleableRes.TitleBarWidget_titleTextSize, defValue);
                mRightBtnTextSize = a.getDimensionPixelSize(ResourceIds.StyleableRes.TitleBarWidget_rightBtnTextSize, defValue);

                // 按钮背景
                mLeftBtnBg = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_leftBtnBackground);
                mTitleBg = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_titleBackground);
                mRightBtnBg = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_rightBtnBackground);

                // 左按钮图标
                mLeftBtnDrawableLeft = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_leftBtnDrawableLeft);
                mLeftBtnDrawableTop = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_leftBtnDrawableTop);
                mLeftBtnDrawableRight = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_leftBtnDrawableRight);
                mLeftBtnDrawableBottom = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_leftBtnDrawableBottom);
                mLeftBtnDrawablePadding = a.getDimensionPixelSize(ResourceIds.StyleableRes.TitleBarWidget_leftBtnDrawablePadding, DEF_DRAWABLE_PADDING);

                // 中间title图标
                mTitleDrawableLeft = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_titleDrawableLeft);
                mTitleDrawableTop = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_titleDrawableTop);
                mTitleDrawableRight = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_titleDrawableRight);
                mTitleDrawableBottom = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_titleDrawableBottom);
                mTitleDrawablePadding = a.getDimensionPixelSize(ResourceIds.StyleableRes.TitleBarWidget_titleDrawablePadding, DEF_DRAWABLE_PADDING);

                // 右按钮图标
                mRightBtnDrawableLeft = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_rightBtnDrawableLeft);
                mRightBtnDrawableTop = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_rightBtnDrawableTop);
                mRightBtnDrawableRight = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_rightBtnDrawableRight);
                mRightBtnDrawableBottom = a.getDrawable(ResourceIds.StyleableRes.TitleBarWidget_rightBtnDrawableBottom);
                mRightBtnDrawablePadding = a.getDimensionPixelSize(ResourceIds.StyleableRes.TitleBarWidget_rightBtnDrawablePadding, DEF_DRAWABLE_PADDING);

                //标题是否加粗
                mTitleTextBold = a.getBoolean(ResourceIds.StyleableRes.TitleBarWidget_titleTextBold,false);

                // Returns the TypedArray for reuse; every read above must happen before this call.
                a.recycle();
            }
        }
    }

    /**
     * 通过解析到的属性值设置TitleBarWidget相关显示
     */
    private void setAttrValues() {
        // The bar background changes only when the XML supplies one; otherwise the view keeps
        // whatever background it already has.
        if (mTitleBarBg != null) {
            setBackground(this, mTitleBarBg);
        }

        // 左按钮
        setLeftBtnAttrValues();

        setTitleAttrValues();

        // 右按钮
        setRightBtnAttrValues();
    }

    private void setLeftBtnAttrValues() {
        mLeftTextView.setText(mLeftBtnText);

        // Unlike the bar background, this is applied even when null, which removes any background
        // from the TextView. Sizes are stored in pixels and set with COMPLEX_UNIT_PX: a 16sp
        // attribute at scaled density 3 arrives as 48 and is set as 48 px.
        setBackground(mLeftTextView, mLeftBtnBg);

        // 字体颜色
        mLeftTextView.setTextColor(mLeftBtnTextColor == null ? ColorStateList.valueOf(getResources().getColor(ResourceIds.ColorRes.white)) : mLeftBtnTextColor);
        // 字体大小
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLeftBtnTextSize);

        // 判断是否设置左按钮drawable
        if (mLeftBtnDrawableLeft != null || mLeftBtnDrawableTop != null || mLeftBtnDrawableRight != null || mLeftBtnDrawableBottom != null) {
            // Padding and icons are applied only when at least one icon exists, so a button
            // without icons keeps the padding it already had. Icons are drawn at their intrinsic
            // size.
            mLeftTextView.setCompoundDrawablePadding(mLeftBtnDrawablePadding);
            mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(mLeftBtnDrawableLeft,
                    mLeftBtnDrawableTop, mLeftBtnDrawableRight, mLeftBtnDrawableBottom);
        }
    }

    private void setTitleAttrValues() {
        mTitleTextView.setText(mTitleText);

        setBackground(mTitleTextView, mTitleBg);

        mTitleTextView.setTextColor(mTitleTextColor == null ? ColorStateList.valueOf(getResources().getColor(ResourceIds.ColorRes.white)) : mTitleTextColor);

        // Uses the default typeface in bold style; nothing resets it when the flag is false.
        if(mTitleTextBold) {
            mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);

        // Same rule as the left button: icon padding is applied only together with at least one
        // icon.
        if (mTitleDrawableLeft != null || mTitleDrawableTop != null || mTitleDrawableRight != null || mTitleDrawableBottom != null) {
            mTitleTextView.setCompoundDrawablePadding(mTitleDrawablePadding);
            mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(mTitleDrawableLeft,
                    mTitleDrawableTop, mTitleDrawableRight, mTitleDrawableBottom);
        }
    }

    private void setRightBtnAttrValues() {
        mRightTextView.setText(mRightBtnText);

        // The right button follows the left button's steps: text, background (cleared when null),
        // colour with a white fallback, then pixel size.
        setBackground(mRightTextView, mRightBtnBg);

        mRightTextView.setTextColor(mRightBtnTextColor == null ? ColorStateList.valueOf(getResources().getColor(ResourceIds.ColorRes.white)) : mRightBtnTextColor);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightBtnTextSize);

        // 判断是否设置右按钮drawable
        if (mRightBtnDrawableLeft != null || mRightBtnDrawableTop != null || mRightBtnDrawableRight != null || mRightBtnDrawableBottom != null) {

            mRightTextView.setCompoundDrawablePadding(mRightBtnDrawablePadding);
            mRightTextView.setCompoundDrawablesWithIntrinsicBounds(mRightBtnDrawableLeft,
                    mRightBtnDrawableTop, mRightBtnDrawableRight, mRightBtnDrawableBottom);

        }
    }

    /**
     * 实现抽象函数创造View，可以替换为自定义View
     */
    @Override
    protected View buildLeftBtnView(Context context) {
        // The returned view is the same object kept in the field, which setLeftBtnAttrValues and
        // the public setters rely on.
        mLeftTextView = createTextView(context);
        return mLeftTextView;
    }

    @Override
    protected View buildTitleView(Context context) {
        mTitleTextView = createTextView(context);
        return mTitleTextView;
    }


    @Override
    protected View buildRightBtnView(Context context) {
        mRightTextView = createTextView(context);
        return mRightTextView;
    }

    // 创建TextView基本内容
    private TextView createTextView(Context context) {
        // Colour and size set here are overwritten by the set*AttrValues methods during
        // construction. Gravity, single line and middle ellipsis remain, so long text shows its
        // start and end on one line.
        TextView baseTextView = new TextView(getContext());
        baseTextView.setTextColor(getResources().getColor(ResourceIds.ColorRes.white));
        baseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(ResourceIds.DimenRes.wlqq_first_text_size));
        baseTextView.setGravity(Gravity.CENTER);
        baseTextView.setSingleLine(true);
        baseTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // The TextView takes its drawable state (pressed, focused and so on) from its parent, so
        // state-dependent colour lists and backgrounds follow the parent's state rather than its
        // own.
        baseTextView.setDuplicateParentStateEnabled(true);
        return baseTextView;
    }

    /**
     * 设置背景的兼容性问题
     */
    private void setBackground(View view, Drawable drawable) {
        // A null view is ignored and a null drawable removes the background. API 16 and above use
        // setBackground; older releases use setBackgroundDrawable.
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * TitleBar背景
     */
    public void setTitleBarBackground(Drawable drawable) {
        // Passing null removes the bar background.
        setBackground(this, drawable);
    }

    /**
     * 左按钮背景
     */
    public void setLeftBtnBackground(Drawable drawable) {
        setBackground(mLeftTextView, drawable);
    }

    /**
     * 右按钮背景
     */
    public void setRightBtnBackground(Drawable drawable) {
        setBackground(mRightTextView, drawable);
    }

    /**
     * 左按钮文本
     */
    public void setLeftBtnText(CharSequence text) {
        mLeftTextView.setText(text);
    }

    /**
     * titlebar文本
     */
    public void setTitleText(CharSequence text) {
        mTitleTextView.setText(text);
    }

    /**
     * 右按钮文本
     */
    public void setRightBtnText(CharSequence text) {
        mRightTextView.setText(text);
    }

    /**
     * 设置左按钮字体颜色
     */
    public void setLeftBtnTextColor(int color) {
        // A single int colour replaces any ColorStateList from XML, so pressed or disabled colour
        // variants are lost.
        mLeftTextView.setTextColor(color);
    }

    /**
     * 设置titlebar字体颜色
     */
    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    /**
     * 设置右按钮字体颜色
     */
    public void setRightBtnTextColor(int color) {
        mRightTextView.setTextColor(color);
    }

    /**
     * 设置左按钮字体大小
     */
    public void setLeftBtnTextSize(int size) {
        // The size is in pixels, not sp: 42 on a density-3 screen looks like 14sp at default font
        // scale.
        mLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * titlebar字体大小
     */
    public void setTitleTextSize(int size) {
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置右按钮字体大小
     */
    public void setRightBtnTextSize(int size) {
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置左按钮图标
     */
    public void setLeftBtnCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置左按钮Drawable
     */
    public void setLeftBtnCompoundDrawables(int left, int top, int right, int bottom) {
        // These are drawable resource ids; 0 leaves that side without an icon.
        mLeftTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置Drawable间距
     */
    public void setLeftBtnCompoundDrawablePadding(int drawablePadding) {
        // Gap between the text and its icons, in pixels.
        mLeftTextView.setCompoundDrawablePadding(drawablePadding);
    }

    public void setTitleCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置Drawable
     */
    public void setTitleCompoundDrawables(int left, int top, int right, int bottom) {
        mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置Drawable间距
     */
    public void setTitleCompoundDrawablePadding(int drawablePadding) {
        mTitleTextView.setCompoundDrawablePadding(drawablePadding);
    }

    public void setRightBtnCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mRightTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置Drawable
     */
    public void setRightBtnCompoundDrawables(int left, int top, int right, int bottom) {
        mRightTextView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * 设置Drawable间距
     */
    public void setRightBtnCompoundDrawablePadding(int drawablePadding) {
        mRightTextView.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * 右按钮间距
     */
    public void setRightBtnPadding(int left, int top, int right, int bottom){
        // Values are in pixels and replace all four sides at once.
        mRightTextView.setPadding(left,top,right, bottom);
    }

    /**
     * 设置右按钮最大长度
     */
    public void setRightBtnMaxLength(int length) {
        // Replaces every existing filter with one LengthFilter. Text set afterwards is cut to
        // length characters: length 4 turns "Settings" into "Sett".
        mRightTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
