/*
 * Screen for writing a text reply to one feedback item. It reads the item id from the launching
 * intent and, shortly after setup, asks for the keyboard on the reply field. The title bar's right
 * button submits the trimmed reply. A blank reply only shows a prompt; a successful submit returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solnorix.admin.commons.url.QueryParam;
import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.prodsuggest.product_feedback.request.SubmitReplyRequest;

public class AddAnswerActivity extends BaseAdminPluginActivity {
    private long feedbackId;
    private EditText contentEdit;

    @Override
    protected int getTitleResourceId() {
        return R.string.pro_answer_str;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_add_answer;
    }

    @Override
    protected void setupView() {
        super.setupView();
        this.mTitleBarWidget.setRightBtnVisibility(View.VISIBLE);
        this.mTitleBarWidget.setRightBtnText(getString(R.string.pro_submit));
        contentEdit = (EditText) findViewById(R.id.et_answer_content);
        // Runs once, 500 ms after setup, asking the input method to show the keyboard for the
        // reply field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) AddAnswerActivity.this.
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEdit, 0);
            }
        }, 500);
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        // A missing "id" extra leaves feedbackId at 0, and that value is still sent with the
        // reply.
        feedbackId = intent.getLongExtra("id", 0L);
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Trimming means a reply of only spaces counts as empty and is rejected below.
        String reply = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reply)) {
            showToast(R.string.pro_add_answer);
            return;
        }
        // The reply is UTF-8 encoded through QueryParam before it is put into the request
        // parameters along with the feedback id.
        SubmitReplyRequest request = new SubmitReplyRequest(this, SubmitReplyRequest.buildParams(feedbackId, QueryParam.encodeUtf8(reply))) {
            @Override
            public void onSuccess(Void returnValue) {
                handleSuccess(returnValue);
            }

            // Runs the base onSuccess handling first, then returns RESULT_OK to the caller and
            // closes the screen; on failure the base request handles it and the screen stays open.
            public void handleSuccess(Void returnValue) {
                super.onSuccess(returnValue);
                AddAnswerActivity.this.setResult(RESULT_OK);
                AddAnswerActivity.this.finish();
            }

        };
        request.execute();
    }
}
