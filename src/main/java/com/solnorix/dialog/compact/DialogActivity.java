/*
 * Shows a dialog as its own activity, built from a serializable parameter object found under the
 * "dialog_params" extra. onCreate copies the id, the parameters and the bottom button count from
 * it. It then builds the base layout with a body of one to three buttons, binds the title, content
 * and close button, and registers with the shared event dispatcher. The close button posts CLOSE
 * for this dialog id. Every finish unregisters and then posts DISMISS for the id, and a DISMISS
 * arriving with the same id finishes this activity. If the extra is missing, the activity finishes
 * at once without building any views.
 */
package com.solnorix.dialog.compact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.dialog.Res;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.dialog.model.DialogParams;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;

public class DialogActivity extends PluginInterceptActivity {
    private DialogParams dialogParams;
    private String dialogId;
    /**
     * 1, 2 or 3 choose the button body. Any other value leaves the container empty.
     */
    private int bottomBtnCount;

    private TextView titleView;
    private TextView contentView;
    private EditText inputView;
    private ImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CompactDialogParams compactParams = null;
        if (intent.hasExtra("dialog_params")) {
            compactParams = (CompactDialogParams) intent.getSerializableExtra("dialog_params");
        }

        if (compactParams == null) {
            // finish still posts DISMISS here, but with a null dialogId, since nothing has been
            // read yet.
            finish();
        } else {
            dialogId = compactParams.mDialogId;
            dialogParams = compactParams.mDialogParams;
            bottomBtnCount = compactParams.mBottomBtnCount;
            initViews();
            bindDialog();
            // Registered only after the views are bound, so an event can never reach an unbuilt
            // screen.
            DialogEventDispatcher.getInstance().register(eventListener);
        }
    }

    private void bindDialog() {
        // With null parameters, the title, content and close button keep the values from the
        // layout.
        if (dialogParams != null) {
            bindTitle();
            bindContent();
            updateCloseButton();
        }
    }

    private void initViews() {
        setContentView(Res.LayoutIds.wlqq_dialog_base_layout);
        titleView = (TextView) findViewById(Res.ViewIds.dialog_tv_title);
        contentView = (TextView) findViewById(Res.ViewIds.dialog_tv_content);
        inputView = (EditText) findViewById(Res.ViewIds.dialog_et_content);
        closeButton = (ImageView) findViewById(Res.ViewIds.close_dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CLOSE is posted before finish, so listeners receive CLOSE and then DISMISS for
                // the same id.
                Event event = new Event(dialogId, Event.TYPE.CLOSE);
                DialogEventDispatcher.getInstance().post(event);
                finish();
            }
        });
        addContentView();
        // Window takes 90% of the screen width
        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Like BaseDialog but at 90%: a width of 1080 gives 1080 / 10 = 108, and 108 * 9 = 972.
        layoutParams.width = displayMetrics.widthPixels / 10 * 9;
        getWindow().setAttributes(layoutParams);
    }

    private void addContentView() {
        FrameLayout container = (FrameLayout) findViewById(Res.ViewIds.dialog_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = null;
        switch (bottomBtnCount) {
            case 1:
                contentView = DialogViewFactory.createSingleButtonView(this, dialogId,
                        dialogParams.singleBtnTxt);
                break;
            case 2:
                contentView = DialogViewFactory.createTwoButtonView(this, dialogId, dialogParams);
                break;
            case 3:
                contentView = DialogViewFactory.createThreeButtonView(this, dialogId, dialogParams);
                break;
            default:
                break;
        }

        if (contentView != null) {
            container.addView(contentView, params);
        }
    }

    // Closes this activity when a dismiss event for the same dialog arrives
    private DialogEventDispatcher.EventListener<Event> eventListener =
            new DialogEventDispatcher.EventListener<Event>() {
                @Override
                public void onEvent(Event event) {
                    // TextUtils.equals treats two nulls as equal. CLOSE and other event types are
                    // ignored, so only a matching DISMISS ends the activity.
                    if (event != null
                            && TextUtils.equals(event.dialogId, dialogId)
                            && event.type == Event.TYPE.DISMISS) {
                        DialogEventDispatcher.getInstance().unregister(eventListener);
                        finish();
                    }
                }
    };

    private int getLevelColor(DialogLevel level) {
        // Only IMPORTANT and WARN change the colour. ALERT and null keep the ordinary colour.
        int textColor = getResources().getColor(Res.ColorIds.dialog_ordinary_alert_content_color);
        if (level != null) {
            if (level == DialogLevel.ALERT) {
                textColor = getResources().getColor(Res.ColorIds.dialog_ordinary_alert_content_color);
            } else if (level == DialogLevel.IMPORTANT) {
                textColor = getResources().getColor(Res.ColorIds.dialog_important_alert_content_color);
            } else if (level == DialogLevel.WARN) {
                textColor = getResources().getColor(Res.ColorIds.dialog_warn_alert_content_color);
            }
        }

        return textColor;
    }

    private void bindTitle() {
        CharSequence title = dialogParams.title;

        if (TextUtils.isEmpty(title)) {
            // An empty title hides the view. The isShowTitle check below runs afterwards and can
            // make it visible again with the layout's own text.
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (dialogParams.isShowTitle()) {
            titleView.setVisibility(View.VISIBLE);
        }

        // Applied whether or not a title was given.
        setTitleBold(dialogParams.isTitleBold());
    }

    private void bindContent() {
        CharSequence content = dialogParams.content;
        int textColor = getLevelColor(dialogParams.level);

        // Size and colour are set only when there is content. Empty content keeps the layout's
        // defaults.
        if (TextUtils.isEmpty(content)) {
            contentView.setText(null);
        } else {
            contentView.setText(content);
            contentView.setTextSize(dialogParams.mContentTextSize);
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // Only the change to more than one line is made. A single line keeps the
                    // gravity from the layout.
                    if (contentView.getLineCount() > 1) {
                        contentView.setGravity(Gravity.LEFT
                                | Gravity.CENTER_VERTICAL);
                    }
                }
            });
            contentView.setTextColor(textColor);
        }
    }

    public void updateCloseButton() {
        // Null before initViews has run, since this method is public.
        if (closeButton != null) {
            closeButton.setVisibility(dialogParams.isShowCloseBtn() ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleBold(boolean isBold) {
        if (titleView != null) {
            if (isBold) {
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                titleView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    public void finish() {
        // Unregistering before posting means this activity never receives its own DISMISS. Other
        // listeners still get it for this id.
        super.finish();
        DialogEventDispatcher.getInstance().unregister(eventListener);
        Event event = new Event(dialogId, Event.TYPE.DISMISS);
        DialogEventDispatcher.getInstance().post(event);
    }

    /**
     * Destroyed without finish, as on a rotation, the activity is made again from its intent and
     * registers anew; this one stops listening, and no DISMISS is posted, since the dialog stays.
     */
    @Override
    protected void onDestroy() {
        DialogEventDispatcher.getInstance().unregister(eventListener);
        super.onDestroy();
    }
}
