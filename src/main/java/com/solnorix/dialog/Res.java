/*
 * Fixed integer resource ids, grouped by kind in nested classes, for the dialog code to pass to
 * Android calls. Layout ids go to inflate and setContentView, view ids to findViewById, colour ids
 * to getColor and string ids to getString. The numbers are written out as constants and are not
 * read from the platform's generated resource class. Each one must therefore equal the id that the
 * packaged resource actually carries. If the two drift apart, lookups return another resource or
 * none, and this shows only at run time.
 */
package com.solnorix.dialog;

/**
 * Serves only as a namespace. All the members are static final int constants, which the compiler
 * copies into callers, so changing a value means recompiling every class that uses it.
 */
public final class Res {

    /**
     * Passed to getString. The title and side-button setters use the default title and default
     * left and right labels when they get an id of zero or less.
     */
    public static final class StringIds {
        public static final int dialog_default_content = 2131296271;
        public static final int dialog_default_left_btn = 2131296272;
        public static final int dialog_default_middle_btn = 2131296273;
        public static final int dialog_default_right_btn = 2131296274;
        public static final int dialog_default_title = 2131296275;
    }

    /**
     * The base layout is used by both BaseDialog and DialogActivity. TwoButtonDialog inflates the
     * two-button row into its container.
     */
    public static final class LayoutIds {
        public static final int wlqq_dialog_base_layout = 2130903072;
        public static final int wlqq_dialog_single_btn = 2130903073;
        public static final int wlqq_dialog_three_btn = 2130903074;
        public static final int wlqq_dialog_two_btn = 2130903075;
    }

    /**
     * dialog_btn is one id that appears inside each button wrapper. Lookups therefore find the
     * wrapper id first and then search within it for dialog_btn.
     */
    public static final class ViewIds {
        public static final int close_dialog = 2131230840;
        public static final int dialog_anchor = 2131230720;
        public static final int dialog_btn = 2131230721;
        public static final int dialog_btn_left = 2131230722;
        public static final int dialog_btn_middle = 2131230723;
        public static final int dialog_btn_right = 2131230724;
        public static final int dialog_container = 2131230725;
        public static final int dialog_et_content = 2131230841;
        public static final int dialog_tv_content = 2131230726;
        public static final int dialog_tv_title = 2131230727;
        public static final int flag_view = 2131230839;
    }

    public static final class DrawableIds {
        public static final int bg_middle = 2130837521;
        public static final int bg_middle_pressed = 2130837522;
        public static final int dialog_bg = 2130837546;
        public static final int dialog_btn_disable_drawable = 2130837547;
        public static final int dialog_edit_bg = 2130837548;
        public static final int dialog_left_btn_nor_drawable = 2130837549;
        public static final int dialog_left_btn_pre_drawable = 2130837550;
        public static final int dialog_right_btn_nor_drawable = 2130837551;
        public static final int dialog_right_btn_pre_drawable = 2130837552;
        public static final int icon_close_new = 2130837567;
        public static final int mid_pressed_bg = 2130837579;
        public static final int tint_gray_drawable = 2130837608;
        public static final int white_drawable = 2130837609;
        public static final int wlqq_dialog_btn_bg_sel = 2130837603;
        public static final int wlqq_dialog_btn_text_color = 2130837604;
        public static final int wlqq_dialog_left_btn_bg_sel = 2130837605;
        public static final int wlqq_dialog_right_btn_bg_sel = 2130837606;
    }

    /**
     * The three alert content colours are picked by DialogLevel in BaseDialog.setupWindow and
     * DialogActivity.getLevelColor. The ordinary colour is also the default.
     */
    public static final class ColorIds {
        public static final int dialog_bg = 2131099694;
        public static final int dialog_important_alert_content_color = 2131099695;
        public static final int dialog_ordinary_alert_content_color = 2131099696;
        public static final int dialog_seperator_line = 2131099697;
        public static final int dialog_title_bg = 2131099698;
        public static final int dialog_warn_alert_content_color = 2131099699;
        public static final int dialog_white = 2131099700;
        public static final int edittext_color = 2131099701;
        public static final int wlqq_first_text_color = 2131099730;
        public static final int wlqq_fourth_text_color = 2131099731;
        public static final int wlqq_high_light_text_color = 2131099732;
        public static final int wlqq_second_text_color = 2131099733;
        public static final int wlqq_third_text_color = 2131099734;
    }

    public static final class StyleIds {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034114;
        public static final int Dialog_Style = 2131034117;
        public static final int Wlqq_First_Text_Style = 2131034123;
        public static final int Wlqq_Fourth_Text_Style = 2131034124;
        public static final int Wlqq_Second_Text_Style = 2131034125;
        public static final int Wlqq_Third_Text_Style = 2131034126;
    }
}
