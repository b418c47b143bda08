/*
 * Inflates one of three button-row layouts and wires each button through bindButton. bindButton
 * sets the label, using a default string resource when the text is empty, and makes a tap post an
 * Event to the shared DialogEventDispatcher. The one-button layout holds dialog_btn directly. The
 * two- and three-button layouts hold left, middle and right containers, and each container wraps
 * its own dialog_btn.
 */
package com.solnorix.dialog.compact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solnorix.dialog.Res;
import com.solnorix.dialog.model.DialogParams;

/**
 * Builds the bottom button rows of DialogActivity. A tap only posts an Event with the dialog's id
 * and the button's type; whoever listens decides what follows.
 */
public final class DialogViewFactory {

    private DialogViewFactory() {
    }

    /**
     * An empty text falls back to the default right button label.
     */
    public static View createSingleButtonView(Context context, String dialogId, String text) {
        // The layout is inflated with no parent, so its root layout attributes take effect only
        // once the caller adds the view somewhere.
        View view = LayoutInflater.from(context).inflate(Res.LayoutIds.wlqq_dialog_single_btn, null);
        // The whole inflated view is passed as the parent, since this layout has a single
        // dialog_btn. The tap posts SINGLE while the fallback label is the right-button default.
        bindButton(context, view, dialogId, text, Res.StringIds.dialog_default_right_btn, Event.TYPE.SINGLE);
        return view;
    }

    public static View createTwoButtonView(Context context, String dialogId, DialogParams params) {
        View view = LayoutInflater.from(context).inflate(Res.LayoutIds.wlqq_dialog_two_btn, null);
        // params must be non-null because its label fields are read directly. The left and right
        // sides post LEFT and RIGHT.
        bindButton(context, view.findViewById(Res.ViewIds.dialog_btn_left), dialogId, params.leftBtnTxt,
                Res.StringIds.dialog_default_left_btn, Event.TYPE.LEFT);
        bindButton(context, view.findViewById(Res.ViewIds.dialog_btn_right), dialogId, params.rightBtnTxt,
                Res.StringIds.dialog_default_right_btn, Event.TYPE.RIGHT);
        return view;
    }

    public static View createThreeButtonView(Context context, String dialogId, DialogParams params) {
        View view = LayoutInflater.from(context).inflate(Res.LayoutIds.wlqq_dialog_three_btn, null);
        bindButton(context, view.findViewById(Res.ViewIds.dialog_btn_left), dialogId, params.leftBtnTxt,
                Res.StringIds.dialog_default_left_btn, Event.TYPE.LEFT);
        // Only the three-button row has a middle side, and only that side posts MIDDLE.
        bindButton(context, view.findViewById(Res.ViewIds.dialog_btn_middle), dialogId, params.middleBtnTxt,
                Res.StringIds.dialog_default_middle_btn, Event.TYPE.MIDDLE);
        bindButton(context, view.findViewById(Res.ViewIds.dialog_btn_right), dialogId, params.rightBtnTxt,
                Res.StringIds.dialog_default_right_btn, Event.TYPE.RIGHT);
        return view;
    }

    /**
     * Finds the button with id dialog_btn inside parent; each side of a row wraps one.
     */
    private static void bindButton(Context context, View parent, final String dialogId, String text,
                                   int defaultText, final Event.TYPE type) {
        Button button = (Button) parent.findViewById(Res.ViewIds.dialog_btn);
        // TextUtils.isEmpty treats null and "" alike, so both show the default label.
        button.setText(TextUtils.isEmpty(text) ? context.getString(defaultText) : text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogId and type are captured as finals, so every tap on this button posts the
                // same pair. Listeners can tell dialogs apart only by that id.
                DialogEventDispatcher.getInstance().post(new Event(dialogId, type));
            }
        });
    }
}
