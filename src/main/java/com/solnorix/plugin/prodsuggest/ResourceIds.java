/*
 * Holds integer constants for seven custom view attribute sets. Each set has an int array of
 * attribute resource ids and a group of index constants named after it. Each index is a position
 * in its array, so one name picks one entry. Arrays of this shape are what
 * Context.obtainStyledAttributes accepts, and such an index then reads one value from the
 * TypedArray it returns. The class holds data only and has no methods.
 */
package com.solnorix.plugin.prodsuggest;

/**
 * Final with only static nested data, so it is never meant to be subclassed or hold any state.
 */
public final class ResourceIds {

    /**
     * Within each group, the index constants are listed alphabetically by name, not in array
     * order. Every position from zero to the array's last slot has exactly one name.
     */
    public static final class Styleable {

        /**
         * Seven entries, so the valid FlatButton indexes run 0 to 6. A new attribute means growing
         * this array and adding an index equal to its new position.
         */
        public static final int[] FlatButton = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
                2130771974};
        /**
         * For example, FlatButton_cornerRadius = 6 names the last of the seven FlatButton entries,
         * and FlatButton_shadowEnabled = 0 names the first.
         */
        public static final int FlatButton_buttonColor = 1;
        public static final int FlatButton_cornerRadius = 6;
        public static final int FlatButton_disableColor = 3;
        public static final int FlatButton_disableShadowColor = 4;
        public static final int FlatButton_shadowColor = 2;
        public static final int FlatButton_shadowEnabled = 0;
        public static final int FlatButton_shadowHeight = 5;
        /**
         * Eight entries; the eight FloatingActionsMenu indexes below cover 0 to 7 once each.
         */
        public static final int[] FloatingActionsMenu = {2130771975, 2130771976, 2130771977, 2130771978, 2130771979,
                2130771980, 2130771981, 2130771982};
        public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
        public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
        public static final int FloatingActionsMenu_fab_addButtonSize = 2;
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
        /**
         * fab_expandDirection = 7 is the last slot of the eight-entry array above.
         */
        public static final int FloatingActionsMenu_fab_expandDirection = 7;
        public static final int FloatingActionsMenu_fab_labelStyle = 5;
        public static final int FloatingActionsMenu_fab_labelsPosition = 6;
        /**
         * Sixteen entries, matching the sixteen indexes 0 to 15 below.
         * HorizontalFlowChartView_touchable = 15 is the highest and must stay below the array
         * length.
         */
        public static final int[] HorizontalFlowChartView = {2130771983, 2130771984, 2130771985, 2130771986, 2130771987,
                2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995,
                2130771996, 2130771997, 2130771998};
        public static final int HorizontalFlowChartView_big_circle_radius = 1;
        public static final int HorizontalFlowChartView_big_color = 6;
        public static final int HorizontalFlowChartView_big_line_height = 4;
        public static final int HorizontalFlowChartView_big_line_width = 3;
        public static final int HorizontalFlowChartView_circle_sum = 0;
        public static final int HorizontalFlowChartView_has_text = 8;
        public static final int HorizontalFlowChartView_loading_rate = 12;
        public static final int HorizontalFlowChartView_small_circle_radius = 2;
        public static final int HorizontalFlowChartView_small_color = 7;
        public static final int HorizontalFlowChartView_small_line_height = 5;
        public static final int HorizontalFlowChartView_text_color = 9;
        public static final int HorizontalFlowChartView_text_gravity = 13;
        public static final int HorizontalFlowChartView_text_offset = 14;
        public static final int HorizontalFlowChartView_text_size = 10;
        public static final int HorizontalFlowChartView_touch_circle_color = 11;
        public static final int HorizontalFlowChartView_touchable = 15;
        /**
         * Two framework attributes from android.R.attr come first, then nine custom ones, for
         * eleven entries.
         */
        public static final int[] ProperRatingBar = {android.R.attr.textSize, android.R.attr.textStyle, 2130771999,
                2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007};
        /**
         * textSize sits at 0 and textStyle at 1 because the two framework attributes lead the
         * array; the prb_ indexes fill positions 2 to 10.
         */
        public static final int ProperRatingBar_android_textSize = 0;
        public static final int ProperRatingBar_android_textStyle = 1;
        public static final int ProperRatingBar_prb_clickable = 4;
        public static final int ProperRatingBar_prb_defaultRating = 3;
        public static final int ProperRatingBar_prb_symbolicTick = 5;
        public static final int ProperRatingBar_prb_symbolicTickNormalColor = 6;
        public static final int ProperRatingBar_prb_symbolicTickSelectedColor = 7;
        public static final int ProperRatingBar_prb_tickNormalDrawable = 8;
        public static final int ProperRatingBar_prb_tickSelectedDrawable = 9;
        public static final int ProperRatingBar_prb_tickSpacing = 10;
        /**
         * prb_totalTicks = 2 is the first custom slot, right after the two framework entries.
         */
        public static final int ProperRatingBar_prb_totalTicks = 2;
        /**
         * Like ProperRatingBar, this array mixes framework attributes (orientation,
         * descendantFocusability) with four custom ones, six entries in all.
         */
        public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability,
                2130772008, 2130772009, 2130772010, 2130772011};
        public static final int RecyclerView_android_descendantFocusability = 1;
        /**
         * orientation is at 0 and descendantFocusability at 1, matching their order in the array.
         * The custom attributes take positions 2 to 5.
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * Six entries, indexed 0 to 5 by the RoundImageView constants below.
         */
        public static final int[] RoundImageView = {2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
                2130772017};
        public static final int RoundImageView_border = 0;
        public static final int RoundImageView_border_color = 2;
        public static final int RoundImageView_border_width = 1;
        public static final int RoundImageView_shadow = 3;
        public static final int RoundImageView_shadow_color = 4;
        public static final int RoundImageView_shadow_radius = 5;
        /**
         * Thirty-two entries across five source lines, so TitleBarWidget indexes run 0 to 31.
         */
        public static final int[] TitleBarWidget = {2130772018, 2130772019, 2130772020, 2130772021, 2130772022,
                2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030,
                2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038,
                2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046,
                2130772047, 2130772048, 2130772049};
        /**
         * The left-button, right-button and title attributes are spread through the array rather
         * than kept in one block. For example, left and right button text sit at 1 and 3, with the
         * title text at 2 between them.
         */
        public static final int TitleBarWidget_leftBtnBackground = 10;
        public static final int TitleBarWidget_leftBtnDrawableBottom = 19;
        public static final int TitleBarWidget_leftBtnDrawableLeft = 16;
        public static final int TitleBarWidget_leftBtnDrawablePadding = 20;
        public static final int TitleBarWidget_leftBtnDrawableRight = 18;
        public static final int TitleBarWidget_leftBtnDrawableTop = 17;
        public static final int TitleBarWidget_leftBtnText = 1;
        public static final int TitleBarWidget_leftBtnTextColor = 4;
        public static final int TitleBarWidget_leftBtnTextSize = 7;
        public static final int TitleBarWidget_leftBtnVisibility = 13;
        public static final int TitleBarWidget_rightBtnBackground = 12;
        public static final int TitleBarWidget_rightBtnDrawableBottom = 29;
        public static final int TitleBarWidget_rightBtnDrawableLeft = 26;
        public static final int TitleBarWidget_rightBtnDrawablePadding = 30;
        public static final int TitleBarWidget_rightBtnDrawableRight = 28;
        public static final int TitleBarWidget_rightBtnDrawableTop = 27;
        public static final int TitleBarWidget_rightBtnText = 3;
        public static final int TitleBarWidget_rightBtnTextColor = 6;
        public static final int TitleBarWidget_rightBtnTextSize = 9;
        public static final int TitleBarWidget_rightBtnVisibility = 15;
        public static final int TitleBarWidget_titleBackground = 11;
        /**
         * titleBarBackground = 0 is the first entry of the thirty-two-entry TitleBarWidget array.
         */
        public static final int TitleBarWidget_titleBarBackground = 0;
        public static final int TitleBarWidget_titleBarTextColor = 5;
        public static final int TitleBarWidget_titleDrawableBottom = 24;
        public static final int TitleBarWidget_titleDrawableLeft = 21;
        public static final int TitleBarWidget_titleDrawablePadding = 25;
        public static final int TitleBarWidget_titleDrawableRight = 23;
        public static final int TitleBarWidget_titleDrawableTop = 22;
        public static final int TitleBarWidget_titleText = 2;
        /**
         * titleTextBold = 31 is the highest TitleBarWidget index and the array's last slot, so a
         * new attribute would take position 32.
         */
        public static final int TitleBarWidget_titleTextBold = 31;
        public static final int TitleBarWidget_titleTextSize = 8;
        public static final int TitleBarWidget_titleVisibility = 14;
    }
}
