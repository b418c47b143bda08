/*
 * A single callback that receives the clicked view.
 */
package com.solnorix.dialog.listener;

import android.view.View;

/**
 * Told of a click on a dialog's close button, before the dialog dismisses.
 */
public interface ClickListener {
    void onClick(View v);
}
