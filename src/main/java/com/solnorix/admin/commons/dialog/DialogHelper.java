/*
 * Builds the shared progress dialog from the common style and layout, fills in its message and
 * shows it at once. The returned Dialog is the handle that dismissDialog later takes down.
 */
package com.solnorix.admin.commons.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.solnorix.admin.commons.CommonResources;

/**
 * Shows and dismisses the shared progress dialog.
 */
public class DialogHelper {

    public static Dialog showProgressDialog(Activity activity, String message, boolean cancelable) {
        Dialog dialog = new Dialog(activity, CommonResources.StyleRes.progress_dialog);
        // The content view must be set before findViewById, because the message view only exists
        // inside that layout.
        dialog.setContentView(CommonResources.LayoutRes.custom_progress_dialog);
        ((TextView) dialog.findViewById(CommonResources.IdRes.message)).setText(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismissDialog(Dialog dialog) {
        // A null dialog or one already hidden is skipped, so calling this twice in a row does
        // nothing the second time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
