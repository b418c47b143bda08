/*
 * Collects resource ids under nested classes by kind. IdRes copies its values from the package's R
 * class, while the layout, string and style groups hold integer literals that resource lookups
 * such as getString use directly, so they must equal the ids in the built app.
 */
package com.solnorix.admin.commons;

public final class CommonResources {

    public static final class IdRes {
        public static final int ll_container = R.id.ll_container;
        public static final int tv_plate_first = R.id.tv_plate_first;
        public static final int tv_plate_last = R.id.tv_plate_last;
        public static final int message = R.id.message;
    }

    public static final class LayoutRes {
        public static final int custom_progress_dialog = 2130903045;
        public static final int view_plate_number = 2130903070;

    }

    public static final class StringRes {
        public static final int ac_reget_auth_code = 2131296258;
        public static final int ac_format_count_down = 2131296257;
        public static final int app_name = 2131296266;
        /**
         * Default progress message shown by UploadTask through getUploadingMessage.
         */
        public static final int ac_file_uploading = 2131296256;

        // 车牌类型
        public static final int plate_type_blue = 2131296329;
        /**
         * The plate_type values are the description resources of TruckPlateTypeAdapter, which
         * resolves them in getDesc and compares their text in getTruckPlateType.
         */
        public static final int plate_type_yellow = 2131296333;
        public static final int plate_type_green = 2131296331;
        public static final int plate_type_yellow_green = 2131296334;
        public static final int plate_type_black = 2131296328;
        public static final int plate_type_white = 2131296332;
        public static final int plate_type_blue_white_grad = 2131296330;
    }

    public static final class StyleRes {
        public static final int AppBaseTheme = 2131034112;

        public static final int CustomProgressBarStyleLarge = 2131034116;

        public static final int new_ac_btn_blue_style = 2131034130;
        public static final int ac_btn_blue_style = 2131034127;
        public static final int progress_dialog = 2131034131;
    }
}
