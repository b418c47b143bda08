/*
 * Gives the base dialog a body with two buttons. createContentView runs from the base constructor:
 * it inflates the two-button row, finds each button inside its own wrapper and wires a click
 * handler to each. A click on either button first dismisses the dialog and then, if a callback is
 * set, reports the click with this dialog and the clicked view. The label setters need the
 * buttons, which exist from construction onward.
 */
package com.solnorix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

public class TwoButtonDialog extends BaseDialog {
    private Button leftButton;
    private Button rightButton;

    public TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(Res.LayoutIds.wlqq_dialog_two_btn, null);
        // Both wrappers hold a view with the same dialog_btn id, so the search is scoped to each
        // wrapper. A direct lookup of dialog_btn from contentView would find only the first match.
        leftButton = (Button) contentView.findViewById(Res.ViewIds.dialog_btn_left).findViewById(Res.ViewIds.dialog_btn);
        rightButton = (Button) contentView.findViewById(Res.ViewIds.dialog_btn_right).findViewById(Res.ViewIds.dialog_btn);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback always sees it
                // already dismissed.
                dismiss();
                if (callback != null) {
                    callback.onLeftButtonClick(TwoButtonDialog.this, v);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onRightButtonClick(TwoButtonDialog.this, v);
                }
            }
        });

        return contentView;
    }

    public void setLeftButtonText(final int res) {
        // Ids of zero or less show the default left label, and setRightButtonText does the same
        // with the right label.
        if (res > 0) {
            leftButton.setText(res);
        } else {
            leftButton.setText(getContext().getString(Res.StringIds.dialog_default_left_btn));
        }
    }

    public void setRightButtonText(final int res) {
        if (res > 0) {
            rightButton.setText(res);
        } else {
            rightButton.setText(getContext().getString(Res.StringIds.dialog_default_right_btn));
        }
    }
}
