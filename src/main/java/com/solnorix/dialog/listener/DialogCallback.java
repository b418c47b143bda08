/*
 * One callback per side of the bottom buttons, each given the dialog and the tapped view.
 */
package com.solnorix.dialog.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Told of a tap on a dialog's bottom buttons. The dialog is already dismissed when these run.
 */
public interface DialogCallback {
    void onLeftButtonClick(Dialog dialog, View v);

    void onRightButtonClick(Dialog dialog, View v);
}
