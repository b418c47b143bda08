/*
 * A dialog shell that inflates one shared base layout, keeps its title, content, input and close
 * views, and puts a body from the subclass's createContentView into the container. The constructor
 * does all the building: it inflates the layout, wires the close button, asks the subclass for its
 * body and sets the window width. show() then attaches the root view to the window and colours the
 * content text by level. So setLevel only takes effect if it is called before show. The text
 * setters write straight to the views at any time after construction.
 */
package com.solnorix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.dialog.listener.ClickListener;
import com.solnorix.dialog.listener.DialogCallback;
import com.solnorix.dialog.model.DialogLevel;

public abstract class BaseDialog extends Dialog {
    /**
     * Set through setCallback and read by subclass button handlers, which check it for null first.
     */
    protected DialogCallback callback;
    /**
     * Read only in setupWindow, so it applies when show runs; null keeps the ordinary colour.
     */
    protected DialogLevel level;

    private View rootView;
    private TextView titleView;
    private TextView contentView;
    private EditText inputView;
    private ImageView closeButton;

    private ClickListener clickListener;

    public BaseDialog(final Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(final Context context) {
        setCanceledOnTouchOutside(true);
        // Inflated with no parent. The view gets its place only when setupWindow hands it to the
        // window.
        rootView = LayoutInflater.from(context).inflate(Res.LayoutIds.wlqq_dialog_base_layout, null);
        titleView = (TextView) rootView.findViewById(Res.ViewIds.dialog_tv_title);
        contentView = (TextView) rootView.findViewById(Res.ViewIds.dialog_tv_content);
        inputView = (EditText) rootView.findViewById(Res.ViewIds.dialog_et_content);
        closeButton = (ImageView) rootView.findViewById(Res.ViewIds.close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

                // A failure in dismiss is caught and printed so that it does not escape the click
                // handler.
                try {
                    BaseDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        FrameLayout container = (FrameLayout) rootView.findViewById(Res.ViewIds.dialog_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs inside the base constructor, before the subclass constructor body and its
        // field initialisers. A subclass field given an initialiser in its declaration would
        // overwrite whatever createContentView stored in it.
        View contentView = createContentView(context);
        // Null means the subclass has no body, and the container stays empty.
        if (contentView != null) {
            container.addView(contentView, params);
        }

        // Dialog takes 70% of the screen width
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Integer division comes first, so the last digit of the width is dropped. For example, a
        // width of 1085 gives 1085 / 10 = 108, and 108 * 7 = 756.
        layoutParams.width = size.x / 10 * 7;
        getWindow().setAttributes(layoutParams);
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Resource id 0 selects no animation style.
        window.setWindowAnimations(0);
        // Runs on every show, after super.show, and sets the same root view each time.
        window.setContentView(rootView);

        // The ALERT branch picks this same colour, so only IMPORTANT and WARN change it.
        int textColor = getContext().getResources().getColor(Res.ColorIds.dialog_ordinary_alert_content_color);
        if (level != null) {
            if (level == DialogLevel.ALERT) {
                textColor = getContext().getResources().getColor(Res.ColorIds.dialog_ordinary_alert_content_color);
            } else if (level == DialogLevel.IMPORTANT) {
                textColor = getContext().getResources().getColor(Res.ColorIds.dialog_important_alert_content_color);
            } else if (level == DialogLevel.WARN) {
                textColor = getContext().getResources().getColor(Res.ColorIds.dialog_warn_alert_content_color);
            }
        }
        contentView.setTextColor(textColor);
    }

    @Override
    public void show() {
        try {
            // super.show must come first so that setupWindow works on a window that is being
            // shown. An exception from either step is only printed.
            super.show();
            setupWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setTitleText(final int res) {
        // An id of zero or less falls back to the default title string.
        if (res > 0) {
            titleView.setText(res);
        } else {
            titleView.setText(getContext().getString(Res.StringIds.dialog_default_title));
        }
    }

    public void setContentText(CharSequence charSequence) {
        // Null or empty text clears the view and leaves the gravity from any earlier call
        // unchanged.
        if (TextUtils.isEmpty(charSequence)) {
            contentView.setText(null);
        } else {
            contentView.setText(charSequence);
            // Line count is only known after layout, so the check is posted. Text that wraps to
            // two or more lines is left aligned, and a single line is centred as in the layout.
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (contentView.getLineCount() > 1) {
                        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else {
                        contentView.setGravity(Gravity.CENTER);
                    }
                }
            });
        }
    }

    public void setContentTextSize(float textSize) {
        // SP units, so the size follows the user's font scale.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setLevel(DialogLevel level) {
        this.level = level;
    }

    protected abstract View createContentView(Context context);
}
