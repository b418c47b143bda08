/*
 * Collects a star rating and an optional remark for one suggestion and posts them with
 * CreateEvaluationRequest. The suggestion id comes from the "SuggestionId" extra, and is -1 if
 * that extra is absent. score tracks the rating bar through onRatingChanged. On success the
 * activity returns RESULT_OK and finishes, which makes the detail screen's request code 2 trigger
 * a reload there.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnorix.phantom.plugin.prodsuggest.R;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.prodsuggest.product_feedback.request.CreateEvaluationRequest;
import com.solnorix.plugin.prodsuggest.view.ProperRatingBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ProductEvaluateActivity extends BaseAdminPluginActivity implements ProperRatingBar.RatingChangeListener {

    EditText contentEdit;
    Button submitButton;
    ProperRatingBar ratingBar;

    private long suggestionId;

    private int score;

    @Override
    protected int getTitleResourceId() {
        return R.string.pro_eva_title;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_product_evaluate;
    }

    @Override
    protected void setupView() {
        super.setupView();
        contentEdit = (EditText) findViewById(R.id.m_content_edit);
        submitButton = (Button) findViewById(R.id.m_submit_btn);
        ratingBar = (ProperRatingBar) findViewById(R.id.m_rating_bar);
        ratingBar.setListener(this);
        // score starts at the bar's initial rating, so a submit made without touching the bar
        // still sends a value.
        score = ratingBar.getRating();
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submit();
            }
        });
    }

    @Override
    protected void handleIntent(final Intent intent) {
        suggestionId = intent.getLongExtra("SuggestionId", -1);
    }

    public void submit() {
        String text = contentEdit.getText().toString().trim();
        // A remark is required only for scores below 4. A score of 3 with an empty remark shows a
        // toast and sends nothing, while a score of 4 with an empty remark is submitted.
        if (score < 4 && TextUtils.isEmpty(text)) {
            showToast(getString(R.string.pro_eva_toast));
        } else {
            try {
                // The remark is URL-encoded as UTF-8 before it goes into params, so a space
                // becomes "+". If encoding throws, the unencoded text is sent.
                text = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("suggestionId", suggestionId);
            // score is sent as a string, while suggestionId stays a long.
            params.put("score", String.valueOf(score));
            params.put("remark", text);

            new CreateEvaluationRequest(this, params) {
                @Override
                public void onSuccess(final Void data) {
                    super.onSuccess(data);

                    // Setting the result and finishing happen only inside onSuccess.
                    setResult(RESULT_OK);
                    finish();
                }
            }.execute();
        }
    }

    @Override
    public void onRatingChanged(ProperRatingBar properRatingBar) {
        score = properRatingBar.getRating();
    }
}
