/*
 * Draws a step indicator from three fields. setText, setCircleSum and setNowCircle store the
 * labels, the step count and the current step, and each calls invalidate. onDraw then lays the
 * steps out across the width. onMeasure asks for a fixed height built from the circle size, the
 * label's line height and the padding, and takes whatever width the parent allows. The dp and sp
 * sizes are fixed once in the constructor, and nothing is drawn while circleSum is zero or less.
 */
package com.solnorix.common.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of numbered circles joined by lines, each with its label under it. The steps up to and
 * including the current one (0-based) are done and drawn in the marked colour, the rest in grey.
 */
public class HorizontalFlowChartView extends View {

    private static final int DONE_COLOR = 0xFFFF9900;
    private static final int UNDONE_COLOR = 0xFFCCCCCC;
    private static final int UNDONE_TEXT_COLOR = 0xFF999999;

    /**
     * Labels by step index. A shorter array leaves the later circles without labels, and extra
     * entries are never drawn.
     */
    private String[] texts;
    /**
     * Number of circles; zero or a negative count draws nothing at all.
     */
    private int circleSum;
    /**
     * 0-based current step. Steps at or below it count as done, so -1 marks none done and
     * circleSum - 1 marks all of them.
     */
    private int nowCircle;

    private final float circleRadius;
    private final float lineHeight;
    private final float textGap;
    private final float verticalPadding;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalFlowChartView(Context context) {
        this(context, null);
    }

    public HorizontalFlowChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleRadius = dp(10);
        lineHeight = dp(2);
        textGap = dp(6);
        verticalPadding = dp(8);

        circlePaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.FILL);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(sp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(12));
    }

    /**
     * Converts dp to pixels for this screen; for example, 10 dp becomes 20 px at density 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setText(String[] texts) {
        this.texts = texts;
        invalidate();
    }

    public void setCircleSum(int circleSum) {
        this.circleSum = circleSum;
        invalidate();
    }

    public void setNowCircle(int nowCircle) {
        this.nowCircle = nowCircle;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Sums top padding, margin, circle diameter, gap, label line height (descent minus the
        // negative ascent), margin and bottom padding. It rounds up so the label is not cut off.
        int height = (int) Math.ceil(getPaddingTop() + verticalPadding + circleRadius * 2 + textGap
                + (fm.descent - fm.ascent) + verticalPadding + getPaddingBottom());
        // Width follows the parent's spec. The height is resolved against its spec, so an exact
        // height set in the layout wins.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (circleSum <= 0) {
            return;
        }
        // Each step takes an equal share of the width, its circle and label centred in it.
        float cellWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / circleSum;
        // The centre of the circle row sits one margin plus one radius below the top padding.
        float cy = getPaddingTop() + verticalPadding + circleRadius;

        for (int i = 0; i < circleSum - 1; i++) {
            float startX = getPaddingLeft() + cellWidth * (i + 0.5f) + circleRadius;
            float endX = getPaddingLeft() + cellWidth * (i + 1.5f) - circleRadius;
            // A line is done when the step it leads to is done.
            linePaint.setColor(i + 1 <= nowCircle ? DONE_COLOR : UNDONE_COLOR);
            canvas.drawRect(startX, cy - lineHeight / 2, endX, cy + lineHeight / 2, linePaint);
        }

        Paint.FontMetrics numberFm = numberPaint.getFontMetrics();
        Paint.FontMetrics textFm = textPaint.getFontMetrics();
        // Centres the digit on cy: ascent is negative and descent positive, so subtracting their
        // mean puts the middle of the glyph box on the centre line.
        float numberBaseline = cy - (numberFm.ascent + numberFm.descent) / 2;
        // Puts the label's top (baseline plus ascent) textGap below the bottom of the circle.
        float textBaseline = cy + circleRadius + textGap - textFm.ascent;
        for (int i = 0; i < circleSum; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            // With nowCircle 1 of 3 steps, circles 0 and 1 are done and circle 2 is grey.
            boolean done = i <= nowCircle;
            circlePaint.setColor(done ? DONE_COLOR : UNDONE_COLOR);
            canvas.drawCircle(cx, cy, circleRadius, circlePaint);
            canvas.drawText(String.valueOf(i + 1), cx, numberBaseline, numberPaint);
            // A null texts array draws only the numbered circles.
            if (texts != null && i < texts.length) {
                textPaint.setColor(done ? DONE_COLOR : UNDONE_TEXT_COLOR);
                canvas.drawText(texts[i], cx, textBaseline, textPaint);
            }
        }
    }
}
