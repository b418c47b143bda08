// Stand-in for the maker's utility library: screen metrics.
package com.solnorix.utils.screen;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {

    /**
     * The framework's status bar height in pixels, 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
