/*
 * Bundles a dialog's id, its DialogParams and its button count into one Serializable object, so
 * the whole set travels as a single intent extra.
 */
package com.solnorix.dialog.compact;

import com.solnorix.dialog.model.DialogParams;

import java.io.Serializable;

/**
 * What DialogActivity reads from its start intent under "dialog_params": the id its events carry,
 * what it shows, and how many bottom buttons (1, 2 or 3) it has.
 */
public class CompactDialogParams implements Serializable {
    /**
     * A fixed serial version, so serialized copies match this class while its fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public String mDialogId;
    public DialogParams mDialogParams;
    /**
     * Chooses which DialogViewFactory row is built.
     */
    public int mBottomBtnCount;

    public CompactDialogParams(String dialogId, DialogParams dialogParams, int bottomBtnCount) {
        mDialogId = dialogId;
        mDialogParams = dialogParams;
        mBottomBtnCount = bottomBtnCount;
    }
}
