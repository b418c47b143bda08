/*
 * Builds its ticks once, in the constructor. Layout attributes set the count, starting rating,
 * clickability, symbol, colours and size. addTicks then adds one TextView per tick, and
 * redrawTicks colours them from rating. Each clickable tick carries its own target rating, so a
 * tap stores it, recolours every tick and passes the bar to the listener, which can read the new
 * value from getRating.
 */
package com.solnorix.plugin.prodsuggest.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.plugin.prodsuggest.ResourceIds;

/**
 * A row of text ticks (a "★" each unless the layout names another symbol). A tap on the i-th tick
 * sets the rating to i + 1, marks the first i + 1 ticks and tells the listener.
 */
public class ProperRatingBar extends LinearLayout {

    private static final int DEFAULT_TOTAL_TICKS = 5;
    private static final String DEFAULT_SYMBOLIC_TICK = "\u2605";
    private static final int DEFAULT_NORMAL_COLOR = 0xFFCCCCCC;
    private static final int DEFAULT_SELECTED_COLOR = 0xFFFF9900;
    /**
     * Given in sp and converted to pixels in the constructor.
     */
    private static final int DEFAULT_TEXT_SIZE_SP = 24;

    private int totalTicks = DEFAULT_TOTAL_TICKS;
    /**
     * Counts the selected ticks. A tap sets it between 1 and totalTicks, while a layout default
     * above totalTicks simply selects every tick.
     */
    private int rating;
    private boolean ticksClickable = true;
    private String symbolicTick = DEFAULT_SYMBOLIC_TICK;
    private int normalColor = DEFAULT_NORMAL_COLOR;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    private int textSize;

    private RatingChangeListener listener;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Computed before the attributes are read, so it serves as the fallback for
        // android:textSize; for example, 24 sp at scale 2 gives 48 px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ProperRatingBar);
            totalTicks = a.getInt(ResourceIds.Styleable.ProperRatingBar_prb_totalTicks, DEFAULT_TOTAL_TICKS);
            rating = a.getInt(ResourceIds.Styleable.ProperRatingBar_prb_defaultRating, 0);
            ticksClickable = a.getBoolean(ResourceIds.Styleable.ProperRatingBar_prb_clickable, true);
            String tick = a.getString(ResourceIds.Styleable.ProperRatingBar_prb_symbolicTick);
            // The attribute is null when absent, which keeps the default star.
            if (tick != null) {
                symbolicTick = tick;
            }
            normalColor = a.getColor(ResourceIds.Styleable.ProperRatingBar_prb_symbolicTickNormalColor,
                    DEFAULT_NORMAL_COLOR);
            selectedColor = a.getColor(ResourceIds.Styleable.ProperRatingBar_prb_symbolicTickSelectedColor,
                    DEFAULT_SELECTED_COLOR);
            // getDimensionPixelSize converts any unit to whole pixels.
            textSize = a.getDimensionPixelSize(ResourceIds.Styleable.ProperRatingBar_android_textSize, textSize);
            // The TypedArray must be recycled once every value has been read.
            a.recycle();
        }
        setOrientation(HORIZONTAL);
        addTicks(context);
        redrawTicks();
    }

    private void addTicks(Context context) {
        for (int i = 0; i < totalTicks; i++) {
            TextView tick = new TextView(context);
            tick.setText(symbolicTick);
            tick.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tick.setGravity(Gravity.CENTER);
            // Ticks that are not clickable get no listener, so the rating stays at the layout
            // default.
            if (ticksClickable) {
                // Captured per tick, so the third tick (i = 2) always sets the rating to 3.
                final int newRating = i + 1;
                tick.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rating = newRating;
                        redrawTicks();
                        if (listener != null) {
                            listener.onRatingChanged(ProperRatingBar.this);
                        }
                    }
                });
            }
            addView(tick, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The ticks up to the rating are selected and take the selected colour, the rest the normal one.
     */
    private void redrawTicks() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tick = (TextView) getChildAt(i);
            // With rating 3 of 5, ticks 0 to 2 are selected and ticks 3 and 4 are not; rating 0
            // selects none.
            boolean selected = i < rating;
            tick.setSelected(selected);
            tick.setTextColor(selected ? selectedColor : normalColor);
        }
    }

    public int getRating() {
        return rating;
    }

    public void setListener(RatingChangeListener listener) {
        this.listener = listener;
    }

    public interface RatingChangeListener {
        void onRatingChanged(ProperRatingBar bar);
    }
}
