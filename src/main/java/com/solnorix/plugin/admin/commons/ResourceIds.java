/*
 * Holds fixed integer ids for a plugin's resources, grouped into nested classes by kind: styleable
 * attributes, styles, strings, layouts, view ids, dimensions, drawables and colors. Nothing here
 * has methods or changing state, so there is no call order to respect, and callers only read the
 * fields. The one internal link is in StyleableRes, where each int array lists attribute ids in
 * ascending order. There, each int constant named after an array plus an underscore is a position
 * in that array. Every scalar field is a compile-time constant, so each reading class copies its
 * value when compiled, and changing a number here needs those callers rebuilt.
 */
package com.solnorix.plugin.admin.commons;

/**
 * 此文件保存插件所需的资源的id.
 */
public final class ResourceIds
{
    /**
     * 自定义属性资源id.
     */
    public static final class StyleableRes
    {
        /**
         * Unlike the ids elsewhere in this class, this value is a position in the FlatButton array
         * below, not an id: FlatButton_buttonColor = 1 picks FlatButton[1], which is 0x7f010001.
         * The seven FlatButton_ indices use each of 0 to 6 once, matching the array's seven
         * entries. A new attribute therefore needs both a new array element and an index equal to
         * its position.
         */
        public static final int FlatButton_buttonColor = 1;
        /**
         * cornerRadius holds the highest FlatButton index, 6, which picks the last element
         * 0x7f010006; an index of 7 or more used on this seven-element array throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int FlatButton_cornerRadius = 6;
        public static final int FlatButton_disableColor = 3;
        public static final int FlatButton_disableShadowColor = 4;
        public static final int FlatButton_shadowColor = 2;
        /**
         * shadowEnabled picks the first element, 0x7f010000. The constants are listed by name, not
         * by index, so a line's place in this list says nothing about which array slot it
         * addresses.
         */
        public static final int FlatButton_shadowEnabled = 0;
        public static final int FlatButton_shadowHeight = 5;
        /**
         * The eight FloatingActionsMenu_ indices cover 0 to 7 for the eight-element
         * FloatingActionsMenu array; for example fab_addButtonColorNormal = 1 picks
         * FloatingActionsMenu[1], which is 0x7f010008.
         */
        public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
        public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
        public static final int FloatingActionsMenu_fab_addButtonSize = 2;
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
        /**
         * fab_expandDirection is the top index of its group, 7, selecting the array's last id
         * 0x7f01000e.
         */
        public static final int FloatingActionsMenu_fab_expandDirection = 7;
        public static final int FloatingActionsMenu_fab_labelStyle = 5;
        public static final int FloatingActionsMenu_fab_labelsPosition = 6;
        /**
         * The sixteen HorizontalFlowChartView_ indices cover 0 to 15, one per element of the
         * sixteen-element array that starts at 0x7f01000f, so big_circle_radius = 1 picks
         * 0x7f010010.
         */
        public static final int HorizontalFlowChartView_big_circle_radius = 1;
        public static final int HorizontalFlowChartView_big_color = 6;
        public static final int HorizontalFlowChartView_big_line_height = 4;
        public static final int HorizontalFlowChartView_big_line_width = 3;
        public static final int HorizontalFlowChartView_circle_sum = 0;
        public static final int HorizontalFlowChartView_has_text = 8;
        /**
         * loading_rate = 12 picks HorizontalFlowChartView[12]; counting twelve on from the first
         * element 0x7f01000f gives 0x7f01001b.
         */
        public static final int HorizontalFlowChartView_loading_rate = 12;
        public static final int HorizontalFlowChartView_small_circle_radius = 2;
        public static final int HorizontalFlowChartView_small_color = 7;
        public static final int HorizontalFlowChartView_small_line_height = 5;
        public static final int HorizontalFlowChartView_text_color = 9;
        public static final int HorizontalFlowChartView_text_gravity = 13;
        public static final int HorizontalFlowChartView_text_offset = 14;
        public static final int HorizontalFlowChartView_text_size = 10;
        public static final int HorizontalFlowChartView_touch_circle_color = 11;
        /**
         * touchable holds the top index, 15, and selects the array's last id, 0x7f01001e.
         */
        public static final int HorizontalFlowChartView_touchable = 15;
        /**
         * The six RoundImageView_ indices cover 0 to 5 for the six-element RoundImageView array;
         * border = 0 picks 0x7f01002c and shadow_radius = 5 picks 0x7f010031.
         */
        public static final int RoundImageView_border = 0;
        public static final int RoundImageView_border_color = 2;
        /**
         * border_width = 1 and border_color = 2 follow the array's element order, not the order of
         * these lines, so border_width picks 0x7f01002d and border_color picks 0x7f01002e.
         */
        public static final int RoundImageView_border_width = 1;
        public static final int RoundImageView_shadow = 3;
        public static final int RoundImageView_shadow_color = 4;
        public static final int RoundImageView_shadow_radius = 5;
        /**
         * The thirty-two TitleBarWidget_ indices cover 0 to 31 once each, matching the thirty-two
         * elements of the TitleBarWidget array; leftBtnBackground = 10 picks the eleventh element,
         * 0x7f01003c.
         */
        public static final int TitleBarWidget_leftBtnBackground = 10;
        public static final int TitleBarWidget_leftBtnDrawableBottom = 19;
        /**
         * The left button's drawable attributes sit on consecutive indices in the order Left 16,
         * Top 17, Right 18, Bottom 19, Padding 20. The title repeats that order at 21 to 25 and
         * the right button at 26 to 30, so inserting one attribute in the middle would shift every
         * later slot.
         */
        public static final int TitleBarWidget_leftBtnDrawableLeft = 16;
        public static final int TitleBarWidget_leftBtnDrawablePadding = 20;
        public static final int TitleBarWidget_leftBtnDrawableRight = 18;
        public static final int TitleBarWidget_leftBtnDrawableTop = 17;
        /**
         * From index 1 to 15 the attributes come in triples ordered left button, title, right
         * button: texts 1 to 3, text colors 4 to 6, text sizes 7 to 9, backgrounds 10 to 12 and
         * visibilities 13 to 15. For example, rightBtnTextSize = 9 picks 0x7f01003b.
         */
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
         * titleBarBackground, at index 0 and picking 0x7f010032, is a separate attribute from
         * titleBackground at index 11, which picks 0x7f01003d.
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
         * titleTextBold is the only index outside the triples and the drawable runs; as the top
         * index, 31, it picks the array's last element 0x7f010051.
         */
        public static final int TitleBarWidget_titleTextBold = 31;
        public static final int TitleBarWidget_titleTextSize = 8;
        public static final int TitleBarWidget_titleVisibility = 14;
        /**
         * The index constants above address these elements by position, so reordering, inserting
         * or removing an element changes which id every later index selects. The final modifier
         * fixes only the field's reference: the one array object is shared by every reader, and a
         * write to an element is seen by all of them.
         */
        public static final int[] FlatButton = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
                0x7f010005, 0x7f010006};
        /**
         * Ids run consecutively from 0x7f010007, right after FlatButton's last id, through
         * 0x7f01000e: eight in all, one for each of the eight FloatingActionsMenu_ indices.
         */
        public static final int[] FloatingActionsMenu = {0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
                0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e};
        /**
         * Sixteen consecutive ids from 0x7f01000f to 0x7f01001e, addressed by the
         * HorizontalFlowChartView_ indices 0 to 15.
         */
        public static final int[] HorizontalFlowChartView = {0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
                0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
                0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e};
        /**
         * Starts at 0x7f01002c rather than directly after HorizontalFlowChartView's last id
         * 0x7f01001e; the values in between appear in none of these arrays.
         */
        public static final int[] RoundImageView = {0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
                0x7f010031};
        /**
         * Thirty-two consecutive ids from 0x7f010032 to 0x7f010051, so element k is 0x7f010032
         * plus k; with titleTextSize = 8 that gives 0x7f01003a.
         */
        public static final int[] TitleBarWidget = {0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
                0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
                0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046,
                0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e,
                0x7f01004f, 0x7f010050, 0x7f010051};
    }

    /**
     * 样式资源id.
     */
    public static final class StyleRes
    {
        /**
         * These style ids, like those in the classes below, are used as ids directly rather than
         * as array positions. All twenty share the upper half 0x7f05 and run without a gap from
         * 0x7f050000 to 0x7f050013, in the order listed.
         */
        public static final int AppBaseTheme = 0x7f050000;
        public static final int AdminTitleBarStyle = 0x7f050001;
        public static final int AppTheme = 0x7f050002;
        public static final int BaseTitleBarStyle = 0x7f050003;
        public static final int CustomProgressBarStyleLarge = 0x7f050004;
        public static final int Dialog_Style = 0x7f050005;
        public static final int DriverTitleBarStyle = 0x7f050006;
        public static final int ToastContent = 0x7f050007;
        public static final int ToastLayout = 0x7f050008;
        public static final int ToastTips = 0x7f050009;
        public static final int ToastTitle = 0x7f05000a;
        public static final int Wlqq_First_Text_Style = 0x7f05000b;
        public static final int Wlqq_Fourth_Text_Style = 0x7f05000c;
        public static final int Wlqq_Second_Text_Style = 0x7f05000d;
        public static final int Wlqq_Third_Text_Style = 0x7f05000e;
        public static final int ac_btn_blue_style = 0x7f05000f;
        public static final int listview_style = 0x7f050010;
        public static final int menu_labels_style = 0x7f050011;
        public static final int new_ac_btn_blue_style = 0x7f050012;
        public static final int progress_dialog = 0x7f050013;
    }

    /**
     * "字符串资源"
     */
    public static final class StringRes
    {
        /**
         * String ids all carry the upper half 0x7f09 but, unlike the style ids, do not run without
         * gaps. The list goes from 0x7f090003 straight to 0x7f090006, so a constant's value can't
         * be worked out from its place in the list.
         */
        public static final int ac_file_uploading = 0x7f090000;
        public static final int ac_format_count_down = 0x7f090001;
        public static final int ac_reget_auth_code = 0x7f090002;
        public static final int action_settings = 0x7f090003;
        public static final int apc_choose_date = 0x7f090006;
        public static final int apc_day = 0x7f090007;
        public static final int apc_month = 0x7f090008;
        public static final int apc_year = 0x7f090009;
        public static final int app_name = 0x7f09000a;
        public static final int back = 0x7f09000b;
        public static final int bg_status_bar = 0x7f09000c;
        public static final int cancel = 0x7f09000d;
        public static final int dialog_default_content = 0x7f09000f;
        public static final int dialog_default_left_btn = 0x7f090010;
        public static final int dialog_default_middle_btn = 0x7f090011;
        public static final int dialog_default_right_btn = 0x7f090012;
        public static final int dialog_default_title = 0x7f090013;
        public static final int empty_data_tip = 0x7f090015;
        public static final int err_cannot_connect_server = 0x7f090016;
        public static final int err_cannot_connect_server_dns_error = 0x7f090017;
        public static final int err_connect_server_timeout_error = 0x7f090018;
        public static final int err_internal_error = 0x7f090019;
        public static final int err_server_internal_error = 0x7f09001a;
        public static final int err_unknown_error = 0x7f09001b;
        public static final int final_update_time = 0x7f09002e;
        public static final int go_back = 0x7f09002f;
        public static final int last_update = 0x7f090033;
        public static final int list_load_error = 0x7f090034;
        public static final int list_reload_refresh = 0x7f090035;
        public static final int listview_foot_loading = 0x7f090036;
        public static final int listview_loading = 0x7f090037;
        public static final int loading_data = 0x7f090038;
        public static final int msg_loading = 0x7f090039;
        public static final int msg_wait_tips = 0x7f09003a;
        /**
         * Declared before no_more_data although its value, 0x7f09003e, is one higher. The same
         * simple name no_network_tip also appears in IdRes with the value 0x7f08000c, so code that
         * imports both classes' members must qualify the name with its class.
         */
        public static final int no_network_tip = 0x7f09003e;
        public static final int no_more_data = 0x7f09003d;
        public static final int ok = 0x7f090040;
        /**
         * The seven plate_type_ strings take consecutive values from 0x7f090048 to 0x7f09004e,
         * ordered by name.
         */
        public static final int plate_type_black = 0x7f090048;
        public static final int plate_type_blue = 0x7f090049;
        public static final int plate_type_blue_white_grad = 0x7f09004a;
        public static final int plate_type_green = 0x7f09004b;
        public static final int plate_type_white = 0x7f09004c;
        public static final int plate_type_yellow = 0x7f09004d;
        public static final int plate_type_yellow_green = 0x7f09004e;
        public static final int plugin_version_low = 0x7f090050;
        public static final int prompt = 0x7f090066;
        public static final int pull_to_refresh = 0x7f09006a;
        public static final int refreshing = 0x7f09006b;
        public static final int release_to_refresh = 0x7f09006d;
        public static final int return_parent = 0x7f09006f;
        public static final int search = 0x7f090070;
        public static final int upgrade_plugin = 0x7f090079;
        public static final int view_detail = 0x7f09007b;
    }

    /**
     * "布局资源"
     */
    public static final class LayoutRes
    {
        /**
         * Layout ids share the upper half 0x7f03 and begin at 0x7f030005 here. The list is ordered
         * by name and the values rise with it, with some numbers such as 0x7f03000b and 0x7f03000c
         * absent.
         */
        public static final int custom_progress_dialog = 0x7f030005;
        public static final int custom_toast = 0x7f030006;
        public static final int datepicker_item_birth_year = 0x7f030007;
        public static final int datepicker_view_changebirth = 0x7f030008;
        public static final int full_toast_layout = 0x7f030009;
        public static final int header = 0x7f03000a;
        public static final int item_list_select = 0x7f03000d;
        public static final int item_select = 0x7f03000e;
        public static final int item_simple_select = 0x7f03000f;
        public static final int layout_list_select_fragment = 0x7f030010;
        public static final int layout_multi_list_select_fragment = 0x7f030011;
        public static final int layout_select_fragment = 0x7f030012;
        public static final int layout_simple_select_fragment = 0x7f030013;
        public static final int list_empty_layout = 0x7f030014;
        public static final int list_error_view_layout = 0x7f030015;
        public static final int list_first_in_view_layout = 0x7f030016;
        public static final int listview_foot = 0x7f030017;
        public static final int listview_head = 0x7f030018;
        public static final int menu_animation_button = 0x7f030019;
        public static final int view_plate_number = 0x7f03001e;
        /**
         * The four wlqq_dialog_ layouts run consecutively from 0x7f030020 to 0x7f030023, with
         * wlqq_widget_base_title_bar and wlqq_widget_network_hint following at 0x7f030024 and
         * 0x7f030025.
         */
        public static final int wlqq_dialog_base_layout = 0x7f030020;
        public static final int wlqq_dialog_single_btn = 0x7f030021;
        public static final int wlqq_dialog_three_btn = 0x7f030022;
        public static final int wlqq_dialog_two_btn = 0x7f030023;
        public static final int wlqq_widget_base_title_bar = 0x7f030024;
        public static final int wlqq_widget_network_hint = 0x7f030025;
    }

    /**
     * "控件id资源"
     */
    public static final class IdRes
    {
        /**
         * View ids share the upper half 0x7f08 but are not declared in value order: BOTTOM is
         * 0x7f080015, while dialog_anchor, further down, holds the lowest value here, 0x7f080000.
         */
        public static final int BOTTOM = 0x7f080015;
        public static final int CENTER = 0x7f080016;
        public static final int TOP = 0x7f080017;
        public static final int btn_cancel = 0x7f080024;
        public static final int btn_confirm = 0x7f080025;
        public static final int close_dialog = 0x7f080078;
        public static final int content = 0x7f080037;
        public static final int detail_btn = 0x7f08007e;
        /**
         * dialog_anchor through dialog_tv_title take the consecutive values 0x7f080000 to
         * 0x7f080007, yet dialog_et_content, listed among them, is 0x7f080079.
         */
        public static final int dialog_anchor = 0x7f080000;
        public static final int dialog_btn = 0x7f080001;
        public static final int dialog_btn_left = 0x7f080002;
        public static final int dialog_btn_middle = 0x7f080003;
        public static final int dialog_btn_right = 0x7f080004;
        public static final int dialog_container = 0x7f080005;
        public static final int dialog_et_content = 0x7f080079;
        public static final int dialog_tv_content = 0x7f080006;
        public static final int dialog_tv_title = 0x7f080007;
        public static final int divider = 0x7f08003f;
        public static final int down = 0x7f080013;
        public static final int empt_data = 0x7f080049;
        public static final int empty_img = 0x7f080048;
        /**
         * fab_expand_menu_button and fab_label continue that run at 0x7f080008 and 0x7f080009,
         * followed by id_dynamic_view_tag at 0x7f08000a.
         */
        public static final int fab_expand_menu_button = 0x7f080008;
        public static final int fab_label = 0x7f080009;
        public static final int firstInImg = 0x7f08004d;
        public static final int flag_view = 0x7f080077;
        public static final int foot_progress = 0x7f08004e;
        public static final int foot_promt = 0x7f08004f;
        public static final int gone = 0x7f080018;
        public static final int gridview = 0x7f080047;
        public static final int head_arrowImageView = 0x7f080051;
        public static final int head_contentLayout = 0x7f080050;
        public static final int head_progressBar = 0x7f080052;
        public static final int head_tipsTextView = 0x7f080053;
        public static final int hint_text = 0x7f08007d;
        public static final int id_dynamic_view_tag = 0x7f08000a;
        public static final int invisible = 0x7f080019;
        public static final int iv_cancel = 0x7f080044;
        /**
         * iv_cancle and iv_cancel above are two constants with different values, 0x7f080032 and
         * 0x7f080044, so one name cannot stand in for the other.
         */
        public static final int iv_cancle = 0x7f080032;
        public static final int iv_loading = 0x7f080042;
        public static final int iv_status = 0x7f08003d;
        public static final int left = 0x7f080011;
        public static final int left_btn_container = 0x7f08007b;
        public static final int left_view = 0x7f080055;
        public static final int listReloadBtn = 0x7f08004c;
        public static final int ll_container = 0x7f080073;
        public static final int ll_opt = 0x7f080045;
        public static final int load_error_img = 0x7f08004a;
        public static final int load_error_tip = 0x7f08004b;
        public static final int lv_list = 0x7f080043;
        public static final int message = 0x7f08002e;
        public static final int middle_view = 0x7f080054;
        public static final int mini = 0x7f08000f;
        /**
         * Same simple name as StringRes.no_network_tip but a different value; a view id and a
         * string id are not interchangeable.
         */
        public static final int no_network_tip = 0x7f08000c;
        public static final int normal = 0x7f080010;
        public static final int right = 0x7f080012;
        public static final int right_btn_container = 0x7f08007c;
        public static final int right_view = 0x7f080056;
        public static final int rl_container = 0x7f080040;
        public static final int tempValue = 0x7f080030;
        public static final int tips = 0x7f080038;
        public static final int title = 0x7f080036;
        public static final int title_bar = 0x7f08000e;
        public static final int title_container = 0x7f08007a;
        public static final int toast_text = 0x7f08002f;
        public static final int tv_name = 0x7f08003e;
        public static final int tv_plate_first = 0x7f080074;
        public static final int tv_plate_last = 0x7f080075;
        public static final int tv_return_parent = 0x7f080046;
        public static final int tv_title = 0x7f080031;
        public static final int up = 0x7f080014;
        public static final int view_space = 0x7f080041;
        public static final int visible = 0x7f08001a;
        /**
         * The three wv_birth_ ids are listed day, month, year, while their values run the other
         * way: year 0x7f080033, month 0x7f080034, day 0x7f080035.
         */
        public static final int wv_birth_day = 0x7f080035;
        public static final int wv_birth_month = 0x7f080034;
        public static final int wv_birth_year = 0x7f080033;
    }

    /**
     * "尺寸资源"
     */
    public static final class DimenRes
    {
        /**
         * Dimension ids share the upper half 0x7f07 and, as in IdRes, appear in no particular
         * value order, starting with title_text_size at 0x7f07003d.
         */
        public static final int title_text_size = 0x7f07003d;
        public static final int wlqq_second_text_size = 0x7f070046;
        public static final int wlqq_first_text_size = 0x7f070044;
        public static final int wlqq_title_bar_height = 0x7f070049;
        public static final int wlqq_bar_text_size = 0x7f070040;
        /**
         * The ft_ values rise by one as the number in the name rises, from ft_11 at 0x7f070021 to
         * ft_18 at 0x7f070028; the number in the name is part of the name, not the stored value.
         */
        public static final int ft_18 = 0x7f070028;
        public static final int ft_17 = 0x7f070027;
        public static final int ft_16 = 0x7f070026;
        public static final int ft_15 = 0x7f070025;
        public static final int ft_14 = 0x7f070024;
        public static final int ft_13 = 0x7f070023;
        public static final int ft_12 = 0x7f070022;
        public static final int ft_11 = 0x7f070021;
        public static final int t7 = 0x7f07003c;
        public static final int t6 = 0x7f07003b;
        public static final int t5 = 0x7f07003a;
        public static final int t4 = 0x7f070038;
        public static final int t3 = 0x7f070037;
        public static final int t2 = 0x7f070035;
        public static final int t1 = 0x7f070034;
        public static final int t4_dp = 0x7f070039;
        public static final int t2_dp = 0x7f070036;
        public static final int activity_vertical_margin = 0x7f070003;
        public static final int activity_horizontal_margin = 0x7f070002;
        public static final int spacing_ss_huge = 0x7f070033;
        public static final int spacing_40 = 0x7f070032;
        public static final int spacing_30 = 0x7f070031;
        public static final int spacing_20 = 0x7f070030;
        public static final int spacing_15 = 0x7f07002f;
        public static final int spacing_10 = 0x7f07002e;
        public static final int space_dialog = 0x7f07002d;
        public static final int padding_center = 0x7f07002c;
        /**
         * The eleven fab_ dimensions use the consecutive values 0x7f07000e to 0x7f070018, though
         * they are listed out of order.
         */
        public static final int fab_shadow_offset = 0x7f070014;
        public static final int fab_icon_size = 0x7f07000f;
        public static final int fab_actions_spacing = 0x7f07000e;
        public static final int fab_margin = 0x7f070011;
        public static final int fab_labels_margin = 0x7f070010;
        public static final int fab_shadow_radius = 0x7f070015;
        public static final int fab_plus_icon_stroke = 0x7f070013;
        public static final int fab_stroke_width = 0x7f070018;
        public static final int fab_plus_icon_size = 0x7f070012;
        public static final int fab_size_normal = 0x7f070017;
        public static final int fab_size_mini = 0x7f070016;
        public static final int wlqq_title_bar_text_size = 0x7f07004a;
        /**
         * The six fbutton_default_ dimensions occupy 0x7f070019 to 0x7f07001e, with conner_radius
         * lowest at 0x7f070019 and shadow_height highest at 0x7f07001e.
         */
        public static final int fbutton_default_padding_right = 0x7f07001c;
        public static final int fbutton_default_padding_top = 0x7f07001d;
        public static final int fbutton_default_padding_left = 0x7f07001b;
        public static final int fbutton_default_conner_radius = 0x7f070019;
        public static final int fbutton_default_shadow_height = 0x7f07001e;
        public static final int fbutton_default_padding_bottom = 0x7f07001a;
        public static final int wlqq_title_bar_control_margin = 0x7f070048;
        public static final int ac_space_small = 0x7f070001;
        public static final int wlqq_dialog_hight = 0x7f070042;
        public static final int wlqq_dialog_corners = 0x7f070041;
        public static final int wlqq_dialog_normal = 0x7f070043;
        public static final int wlqq_third_text_size = 0x7f070047;
        public static final int wlqq_fourth_text_size = 0x7f070045;
        /**
         * ac_space_normal at 0x7f070000 and ac_space_small at 0x7f070001 hold the two lowest
         * dimension values in this class.
         */
        public static final int ac_space_normal = 0x7f070000;
        /**
         * toast_padding_horizontal and toast_padding_vertical are neighbours at 0x7f07003e and
         * 0x7f07003f, just above title_text_size at 0x7f07003d.
         */
        public static final int toast_padding_horizontal = 0x7f07003e;
        public static final int toast_padding_vertical = 0x7f07003f;
    }

    /**
     * "图片资源"
     */
    public static final class DrawableRes{
        /**
         * Drawable ids share the upper half 0x7f02 and are listed in no order.
         * DrawableRes.dialog_bg and DrawableRes.mc2 reuse names also found in ColorRes with other
         * values, so each must be reached through its own class.
         */
        public static final int wb_back_btn_pressed = 0x7f020062;
        public static final int bg_middle = 0x7f020011;
        public static final int bg_middle_pressed = 0x7f020012;
        public static final int test_shape = 0x7f02005c;
        public static final int icon_add = 0x7f02003b;
        public static final int shape_blue_plate_bg = 0x7f020053;
        public static final int icon_close_new = 0x7f02003f;
        public static final int loading = 0x7f02004a;
        public static final int first_in_c3 = 0x7f020033;
        public static final int apc_icon_del = 0x7f020006;
        public static final int shape_cricle_mbutton = 0x7f020054;
        public static final int car_04 = 0x7f020022;
        public static final int list_selector = 0x7f020049;
        public static final int thumbnails = 0x7f02005e;
        public static final int car_06 = 0x7f020024;
        public static final int car_05 = 0x7f020023;
        public static final int car_02 = 0x7f020020;
        public static final int first_in_c5 = 0x7f020035;
        /**
         * The six car_ drawables take 0x7f02001f to 0x7f020024, car_01 lowest and car_06 highest,
         * though they are listed out of order.
         */
        public static final int car_01 = 0x7f02001f;
        public static final int item_border_selected = 0x7f020047;
        public static final int apc_icon_gray_circle = 0x7f020007;
        public static final int car_03 = 0x7f020021;
        public static final int new_ac_shape_blue_solid_normal = 0x7f02004d;
        public static final int icon_blue = 0x7f02003d;
        public static final int first_in_c6 = 0x7f020036;
        public static final int btn_bluesolid_press = 0x7f02001c;
        public static final int common_select_item_border = 0x7f020025;
        public static final int common_select_item_border_selected = 0x7f020026;
        public static final int shape_white_plate_bg = 0x7f02005a;
        public static final int wb_back_btn_normal = 0x7f020061;
        public static final int apc_icon_blue_circle = 0x7f020005;
        public static final int dialog_left_btn_pre_drawable = 0x7f02002e;
        public static final int mid_pressed_bg = 0x7f02004b;
        public static final int ac_shape_blue_solid_pressed = 0x7f020004;
        public static final int dialog_right_btn_pre_drawable = 0x7f020030;
        public static final int shape_yellow_plate_bg = 0x7f02005b;
        public static final int icon_green_right = 0x7f020042;
        public static final int dialog_left_btn_nor_drawable = 0x7f02002d;
        public static final int shape_last_green_plate_bg = 0x7f020058;
        public static final int title_btn_normal = 0x7f02005f;
        public static final int title_btn_pressed = 0x7f020060;
        public static final int btn_blue_solid_disable = 0x7f020018;
        public static final int mc2 = 0x7f020067;
        public static final int shape_green_plate_bg = 0x7f020057;
        public static final int default_head_pic = 0x7f020029;
        /**
         * The first_in_c drawables c1 to c6 hold 0x7f020031 to 0x7f020036 in the numeric order of
         * their suffix.
         */
        public static final int first_in_c1 = 0x7f020031;
        public static final int common_select_list_item_selector = 0x7f020027;
        public static final int shape_cricle_mbutton_blue = 0x7f020055;
        public static final int custom_progress_indeterminate = 0x7f020028;
        public static final int first_in_c4 = 0x7f020034;
        public static final int bg_color_yellow = 0x7f02000f;
        public static final int text_normal = 0x7f02005d;
        public static final int bg_btn_bluesolid = 0x7f02000c;
        public static final int first_in_c2 = 0x7f020032;
        public static final int icon_yellow_left = 0x7f020045;
        public static final int icon_location_back = 0x7f020043;
        public static final int icon_clear_text = 0x7f02003e;
        public static final int selector_blue_gray_circle_bg = 0x7f020052;
        public static final int btn_bluesolid_normal = 0x7f02001b;
        public static final int bg_color_green_white = 0x7f02000e;
        public static final int icon_nav_arrow_back = 0x7f020044;
        public static final int bg_color_blue = 0x7f02000d;
        public static final int bg_custom_dialog = 0x7f020010;
        public static final int ac_btn_solid_blue_bg = 0x7f020000;
        public static final int ac_icon_photo = 0x7f020001;
        public static final int list_error_img = 0x7f020048;
        public static final int wlqq_dialog_right_btn_bg_sel = 0x7f020066;
        /**
         * Has color in its name but is declared in this drawable class with the 0x7f02 upper half,
         * not the 0x7f06 used by ColorRes.
         */
        public static final int wlqq_dialog_btn_text_color = 0x7f020064;
        public static final int ac_shape_blue_solid_disabled = 0x7f020002;
        public static final int tint_gray_drawable = 0x7f020068;
        public static final int white_drawable = 0x7f020069;
        public static final int new_ac_shape_blue_solid_pressed = 0x7f02004e;
        /**
         * The wlqq_dialog_ drawables hold 0x7f020063 to 0x7f020066 in the order btn_bg_sel,
         * btn_text_color, left_btn_bg_sel, right_btn_bg_sel.
         */
        public static final int wlqq_dialog_btn_bg_sel = 0x7f020063;
        public static final int item_border = 0x7f020046;
        public static final int dialog_edit_bg = 0x7f02002c;
        public static final int dialog_bg = 0x7f02002a;
        public static final int dialog_btn_disable_drawable = 0x7f02002b;
        public static final int dialog_right_btn_nor_drawable = 0x7f02002f;
        public static final int new_ac_btn_solid_blue_bg = 0x7f02004c;
        public static final int wlqq_dialog_left_btn_bg_sel = 0x7f020065;
        /**
         * ac_shape_blue_solid_normal at 0x7f020003 completes the run of ac_btn_solid_blue_bg
         * 0x7f020000, ac_icon_photo 0x7f020001 and ac_shape_blue_solid_disabled 0x7f020002;
         * ac_shape_blue_solid_pressed follows at 0x7f020004.
         */
        public static final int ac_shape_blue_solid_normal = 0x7f020003;
    }
    /**
     * "颜色资源"
     */
    public static final class ColorRes{

    	/**
    	 * Color ids share the upper half 0x7f06 and are listed in no order; select_color here and
    	 * select_simple_color further down are neighbours at 0x7f060057 and 0x7f060058.
    	 */
    	public static final int select_color = 0x7f060057;
    	public static final int listpress = 0x7f060040;
    	public static final int text_default = 0x7f060050;
        public static final int fbutton_default_disable_color = 0x7f060037;
        public static final int fbutton_default_shadow_color = 0x7f060039;
        public static final int select_simple_color = 0x7f060058;
        public static final int fbutton_default_disable_shadow_color = 0x7f060038;
        public static final int dialog_warn_alert_content_color = 0x7f060033;
        /**
         * Within the c_ group, the values follow the names sorted as text, not as numbers. c_1 is
         * 0x7f060016, then c_10 to c_19 take 0x7f060017 to 0x7f060020, and c_2 to c_9 follow at
         * 0x7f060021 to 0x7f060028. So c_11 here is 0x7f060018.
         */
        public static final int c_11 = 0x7f060018;
        public static final int wlqq_fourth_text_color = 0x7f060053;
        public static final int c_6 = 0x7f060025;
        /**
         * The lc_ colors show the same text ordering: lc_12 0x7f06003a, lc_19 0x7f06003b, lc_5
         * 0x7f06003c and lc_9 0x7f06003d.
         */
        public static final int lc_12 = 0x7f06003a;
        public static final int mc2_50f = 0x7f060043;
        public static final int mc3 = 0x7f060044;
        public static final int mc4 = 0x7f060045;
        public static final int dialog_seperator_line = 0x7f060031;
        public static final int dialog_ordinary_alert_content_color = 0x7f060030;
        public static final int wlqq_third_text_color = 0x7f060056;
        public static final int dialog_bg = 0x7f06002e;
        public static final int fbutton_default_color = 0x7f060036;
        public static final int white = 0x7f060051;
        public static final int wlqq_high_light_text_color = 0x7f060054;
        public static final int dialog_important_alert_content_color = 0x7f06002f;
        public static final int dialog_white = 0x7f060034;
        /**
         * ac1 to ac7 take the lowest color values, 0x7f060000 to 0x7f060006, in the order of their
         * digit.
         */
        public static final int ac1 = 0x7f060000;
        public static final int dialog_title_bg = 0x7f060032;
        /**
         * colorAccent 0x7f060029, colorPrimary 0x7f06002a and colorPrimaryDark 0x7f06002b sit
         * directly after c_9, again in name order.
         */
        public static final int colorPrimaryDark = 0x7f06002b;
        public static final int colorAccent = 0x7f060029;
        public static final int colorPrimary = 0x7f06002a;
        public static final int c_3 = 0x7f060022;
        public static final int c_2 = 0x7f060021;
        public static final int wlqq_second_text_color = 0x7f060055;
        public static final int c_9 = 0x7f060028;
        public static final int c_5 = 0x7f060024;
        public static final int c_10 = 0x7f060017;
        public static final int c_8 = 0x7f060027;
        public static final int c_19 = 0x7f060020;
        public static final int c_12 = 0x7f060019;
        public static final int lc_5 = 0x7f06003c;
        /**
         * The bgc_ and btc_ groups follow text order too. bgc_15 to bgc_18 take 0x7f06000a to
         * 0x7f06000d before bgc_6 at 0x7f06000e, and btc_11 to btc_14 take 0x7f060010 to
         * 0x7f060013 before btc_6 and btc_9.
         */
        public static final int bgc_18 = 0x7f06000d;
        public static final int bg_list_footer = 0x7f060008;
        public static final int c_14 = 0x7f06001b;
        public static final int btc_14 = 0x7f060013;
        public static final int bg_list_header = 0x7f060009;
        public static final int c_7 = 0x7f060026;
        public static final int bgc_16 = 0x7f06000b;
        public static final int btc_12 = 0x7f060011;
        public static final int ac2 = 0x7f060001;
        public static final int wlqq_first_text_color = 0x7f060052;
        public static final int lc_19 = 0x7f06003b;
        public static final int ac3 = 0x7f060002;
        public static final int lc_9 = 0x7f06003d;
        public static final int c_13 = 0x7f06001a;
        public static final int mc1 = 0x7f060041;
        public static final int list_select = 0x7f06003f;
        public static final int ac6 = 0x7f060005;
        public static final int c_17 = 0x7f06001e;
        public static final int list_divider = 0x7f06003e;
        public static final int bgc_17 = 0x7f06000c;
        public static final int btc_9 = 0x7f060015;
        public static final int btc_6 = 0x7f060014;
        public static final int ac7 = 0x7f060006;
        public static final int c_16 = 0x7f06001d;
        public static final int ac4 = 0x7f060003;
        public static final int btc_11 = 0x7f060010;
        public static final int c_4 = 0x7f060023;
        public static final int ac5 = 0x7f060004;
        public static final int bgc_15 = 0x7f06000a;
        public static final int bgc_6 = 0x7f06000e;
        public static final int btc_13 = 0x7f060012;
        public static final int c_1 = 0x7f060016;
        public static final int c_15 = 0x7f06001c;
        public static final int c_18 = 0x7f06001f;
        public static final int edittext_color = 0x7f060035;
        /**
         * ColorRes.mc2 is 0x7f060042, while DrawableRes.mc2 is 0x7f020067; with both classes'
         * members imported, only the class prefix tells the two apart.
         */
        public static final int mc2 = 0x7f060042;
        /**
         * The eight tc_ colors run consecutively from 0x7f060048 to 0x7f06004f in the order
         * listed.
         */
        public static final int tc_1 = 0x7f060048;
        public static final int tc_2 = 0x7f060049;
        public static final int tc_3 = 0x7f06004a;
        public static final int tc_4 = 0x7f06004b;
        public static final int tc_5 = 0x7f06004c;
        public static final int tc_6 = 0x7f06004d;
        public static final int tc_7 = 0x7f06004e;
        /**
         * tc_8 closes the run at 0x7f06004f, one below text_default at 0x7f060050.
         */
        public static final int tc_8 = 0x7f06004f;
    }
}
