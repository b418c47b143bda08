/*
 * Public fields describe the title, content, severity, content size and button labels. Three flags
 * control title visibility, title weight and the close button.
 */
package com.solnorix.dialog.model;

import java.io.Serializable;

/**
 * What a dialog shows. It travels in an Intent, so every field is serializable. Empty button
 * labels fall back to the default labels.
 */
public class DialogParams implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    /**
     * Nothing here sets a default, so the level may stay null.
     */
    public DialogLevel level;
    /** Content text size in scaled pixels. */
    public float mContentTextSize = 16f;

    /**
     * These labels may be null or empty; DialogViewFactory then uses its default strings.
     */
    public String singleBtnTxt;
    public String leftBtnTxt;
    public String middleBtnTxt;
    public String rightBtnTxt;

    /** Shows the title view even when the title is empty. */
    public boolean showTitle;
    public boolean titleBold;
    /**
     * The close button is shown unless turned off, while the other two flags start false.
     */
    public boolean showCloseBtn = true;

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }
}
