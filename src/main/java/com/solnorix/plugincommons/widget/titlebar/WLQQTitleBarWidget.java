/*
 * Stacks a SimpleTitleBarWidget above a NetworkHintWidget in a vertical LinearLayout and exposes
 * their setters as one-line delegations. Both children are created from the same AttributeSet, so
 * XML attributes placed on this view configure the inner bar. The hint starts hidden, with
 * receiver registration turned off; callers opt in through setCanRegisterNetworkReceiver(true).
 * Apart from the two child references, the class keeps no state of its own.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WLQQTitleBarWidget extends LinearLayout {
    /**
     * Both fields stay null when the view is inflated in the layout editor, because initViews is
     * skipped there, and every delegating method dereferences them.
     */
    private SimpleTitleBarWidget mTitleBarWidget;
    private NetworkHintWidget mNetworkHintWidget;

    public WLQQTitleBarWidget(Context context) {
        this(context, null);
    }

    public WLQQTitleBarWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WLQQTitleBarWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // isInEditMode is true inside a layout preview; the children are not built there, so the
        // preview shows an empty layout.
        if (!isInEditMode()) {
            initViews(context, attrs, defStyle);
        }
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        mTitleBarWidget = new SimpleTitleBarWidget(context, attrs, defStyle);
        // Gets the same attrs and defStyle as the bar.
        mNetworkHintWidget = new NetworkHintWidget(context, attrs, defStyle);
        // One LayoutParams object serves both children: full width, and height from their own
        // content.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // VERTICAL places the hint directly under the bar, in the order the views are added.
        setOrientation(VERTICAL);
        addView(mTitleBarWidget, lp);
        addView(mNetworkHintWidget, lp);
        // Hidden from the start; GONE also removes its height from the layout.
        mNetworkHintWidget.setVisibility(GONE);
        // Registration stays off until a caller enables it; this call must follow the creation of
        // mNetworkHintWidget.
        setCanRegisterNetworkReceiver(false);
    }

    /**
     * 设置右边自定义View
     */
    public void setRightView(@Nullable View view){
        // null is passed through as is; what it does is decided by the bar's base class.
        mTitleBarWidget.setRightView(view);
    }

    /**
     * titlebar背景
     */
    public void setTitleBarBackground(Drawable drawable) {
        mTitleBarWidget.setTitleBarBackground(drawable);
    }

    /**
     * 左按钮背景
     */
    public void setLeftBtnBackground(Drawable drawable) {
        mTitleBarWidget.setLeftBtnBackground(drawable);
    }

    /**
     * 右按钮背景
     */
    public void setRightBtnBackground(Drawable drawable) {
        mTitleBarWidget.setRightBtnBackground(drawable);
    }

    /**
     * 左按钮文本
     */
    public void setLeftBtnText(CharSequence text) {
        mTitleBarWidget.setLeftBtnText(text);
    }

    /**
     * titlebar文本
     */
    public void setTitleText(CharSequence text) {
        mTitleBarWidget.setTitleText(text);
    }

    /**
     * 右按钮文本
     */
    public void setRightBtnText(CharSequence text) {
        mTitleBarWidget.setRightBtnText(text);
    }

    /**
     * 设置左按钮字体颜色
     */
    public void setLeftBtnTextColor(int color) {
        // The inner bar replaces any ColorStateList from XML with this single colour.
        mTitleBarWidget.setLeftBtnTextColor(color);
    }

    /**
     * 设置titlebar字体颜色
     */
    public void setTitleTextColor(int color) {
        mTitleBarWidget.setTitleTextColor(color);
    }

    /**
     * 设置右按钮字体颜色
     */
    public void setRightBtnTextColor(int color) {
        mTitleBarWidget.setRightBtnTextColor(color);
    }

    /**
     * 设置左按钮字体大小
     */
    public void setLeftBtnTextSize(int size) {
        // Pixel value, forwarded unchanged to the left button.
        mTitleBarWidget.setLeftBtnTextSize(size);
    }

    /**
     * titlebar字体大小
     */
    public void setTitleTextSize(int size) {
        mTitleBarWidget.setTitleTextSize(size);
    }

    /**
     * 设置右按钮字体大小
     */
    public void setRightBtnTextSize(int size) {
        mTitleBarWidget.setRightBtnTextSize(size);
    }

    /**
     * 设置左按钮图标
     */
    public void setLeftBtnCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mTitleBarWidget.setLeftBtnCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置左按钮Drawable
     */
    public void setLeftBtnCompoundDrawables(int left, int top, int right, int bottom) {
        // Drawable resource ids; 0 leaves that side without an icon.
        mTitleBarWidget.setLeftBtnCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置Drawable间距
     */
    public void setLeftBtnCompoundDrawablePadding(int drawablePadding) {
        mTitleBarWidget.setLeftBtnCompoundDrawablePadding(drawablePadding);
    }

    /**
     * 设置titlebar图标
     */
    public void setTitleCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mTitleBarWidget.setTitleCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置Drawable
     */
    public void setTitleCompoundDrawables(int left, int top, int right, int bottom) {
        mTitleBarWidget.setTitleCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置Drawable间距
     */
    public void setTitleCompoundDrawablePadding(int drawablePadding) {
        mTitleBarWidget.setTitleCompoundDrawablePadding(drawablePadding);
    }

    /**
     * 设置右按钮图标
     */
    public void setRightBtnCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mTitleBarWidget.setRightBtnCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置Drawable
     */
    public void setRightBtnCompoundDrawables(int left, int top, int right, int bottom) {
        mTitleBarWidget.setRightBtnCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置Drawable间距
     */
    public void setRightBtnCompoundDrawablePadding(int drawablePadding) {
        mTitleBarWidget.setRightBtnCompoundDrawablePadding(drawablePadding);
    }

    /**
     * 右按钮间距
     */
    public void setRightBtnPadding(int left, int top, int right, int bottom){
        mTitleBarWidget.setRightBtnPadding(left, top, right, bottom);
    }

    /**
     * 设置title的点击事件
     */
    public void setOnTitleClickListener(BaseTitleBarWidget.OnTitleClickListener listener) {
        // The listener is handed to the inner bar and stored there, not in this class.
        mTitleBarWidget.setOnTitleClickListener(listener);
    }

    /**
     * 设置按钮点击事件
     */
    public void setOnBtnClickListener(BaseTitleBarWidget.OnBtnClickListener listener) {
        mTitleBarWidget.setOnBtnClickListener(listener);
    }

    /**
     * 左按钮隐藏或显示
     */
    public void setLeftBtnVisibility(int visibility){
        // Acts on the inner bar only; the network hint keeps its own visibility.
        mTitleBarWidget.setLeftBtnVisibility(visibility);
    }

    /**
     * title隐藏或显示
     */
    public void setTitleVisibility(int visibility){
        mTitleBarWidget.setTitleVisibility(visibility);
    }

    /**
     * 右按钮隐藏或显示
     */
    public void setRightBtnVisibility(int visibility){
        mTitleBarWidget.setRightBtnVisibility(visibility);
    }


    public void setCanRegisterNetworkReceiver(boolean canRegister) {
        // Forwards the flag to the hint widget; initViews passes false during construction.
        mNetworkHintWidget.setCanRegister(canRegister);
    }

    public void setHintText(CharSequence content) {
        // Sets the hint text only. The hint stays GONE, because this class never makes it visible.
        mNetworkHintWidget.setHintText(content);
    }

    public void setDetailBtnVisibility(int visibility) {
        mNetworkHintWidget.setDetailBtnVisibility(visibility);
    }

    /**
     * 设置右按钮最大长度
     */
    public void setRightBtnMaxLength(int maxLen){
        // The inner bar installs a LengthFilter on the right button, replacing any filters it had.
        mTitleBarWidget.setRightBtnMaxLength(maxLen);
    }
}
