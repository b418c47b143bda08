/*
 * Posts an evaluation to the create-evaluation path using parameters built by the caller. The
 * response type is Void and authentication is required.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class CreateEvaluationRequest extends BaseFeedbackRequest<Void> {
    public CreateEvaluationRequest(Activity ctx, Map<String, Object> params) {
        super(ctx, "/mobile/suggestion/create-evaluation", params, new TypeToken<Void>() {
        }.getType());
    }

    @Override
    protected boolean isAuthRequired() {
        return true;
    }
}
