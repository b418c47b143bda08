/*
 * Lays children out left to right and starts a new row when the next child would pass the width
 * left after padding. onMeasure measures each visible child at its natural size, sums the row
 * heights into the layout's height and stores the width it was given; onLayout reuses that stored
 * width, so it depends on a measure pass running first. Both passes step through children with the
 * same wrap rule and skip GONE ones.
 */
package com.solnorix.admin.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 自动换行的LinearLayout
 */

public class AutoWrapLinearLayout extends LinearLayout {
    private int width;
    private int height;

    public AutoWrapLinearLayout(Context context) {
        super(context);
    }

    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = this.getPaddingLeft();
        final int paddingRight = this.getPaddingRight();
        final int paddingTop = this.getPaddingTop();
        final int paddingBottom = this.getPaddingBottom();

        // A row wraps when its width passes this value. With 300 px of space and 100 px children
        // without margins, each row holds three.
        final int horizontalSpace = this.width - paddingLeft - paddingRight;
        // Offsets are relative to the padded content area; l, t, r and b are not used.
        int curTopPos = 0;
        int curLeftPos = 0;
        int topMargin = 0;
        int currentLineWidth = 0;

        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                        .getLayoutParams();

                int left = params.leftMargin;
                int rightMargin = params.rightMargin;
                topMargin = params.topMargin;
                int bottomMargin = params.bottomMargin;

                currentLineWidth += childWidth + left + rightMargin;

                // 如果当前行宽大于指定宽度
                if (currentLineWidth > horizontalSpace) { // 换行及开始位置
                    // A first child wider than the space also triggers this, so it is placed one
                    // row down.
                    currentLineWidth = childWidth + left + rightMargin;
                    // The new row starts lower by the height and vertical margins of the child
                    // that wraps, not of the tallest child in the row above.
                    curTopPos += topMargin + childHeight + bottomMargin;
                    curLeftPos = 0;
                }

                int childLeft = curLeftPos + left + paddingLeft;
                int childTop = curTopPos + topMargin + paddingTop;
                int childRight = childLeft + view.getMeasuredWidth();
                int childBottom = childTop + view.getMeasuredHeight();

                view.layout(childLeft, childTop, childRight, childBottom);
                // 调整偏移量
                curLeftPos += left + childWidth + rightMargin;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int y = 0;
        int childTopMargin = 0;
        int childHeight = 0;
        int childBottomMargin = 0;
        int childWidth = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        this.width = widthSize;

        int currentLineWidth = 0;

        final int horizontalSpace = widthSize - getPaddingLeft()
                - getPaddingRight();

        // Children get UNSPECIFIED specs, so each reports its natural size regardless of this
        // layout's width.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            try {
                child.measure(childWidthSpec, childHeightSpec);
                childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child
                        .getLayoutParams();
                int left = params.leftMargin;
                int right = params.rightMargin;
                childTopMargin = params.topMargin;
                childBottomMargin = params.bottomMargin;
                // 如果当前行宽大于指定宽度
                currentLineWidth += childWidth + left + right; // 测算此行宽度
                if (currentLineWidth > horizontalSpace) {
                    // Each wrap adds the height and vertical margins of the child starting the new
                    // row. With 300 px of space, four 100 by 50 px children and no margins or
                    // padding, the fourth wraps and y becomes 50 here.
                    y += childTopMargin + childHeight
                            + childBottomMargin;
                    currentLineWidth = childWidth + left + right; // 移至下行起始宽度
                }
            } catch (NullPointerException e) {
                // 测量失败的子视图直接跳过
            }

        }
        // Adds one more row sized by the last measured child, plus vertical padding; in the
        // example y ends at 100 px. With no visible children these values stay zero and only the
        // padding remains.
        y += getPaddingTop() + childTopMargin + childHeight
                + childBottomMargin + getPaddingBottom();
        height = y;

        // resolveSize lets an EXACTLY or AT_MOST parent spec override or cap these sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
