/*
 * Submits a new suggestion with authentication; buildParams assembles its parameters from the form
 * values.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class CreateSuggestionRequest extends BaseFeedbackRequest<Void> {
    public CreateSuggestionRequest(Activity ctx, Map<String, Object> params) {
        super(ctx, "/mobile/suggestion/create", params, new TypeToken<Void>() {
        }.getType());
    }

    public static Map<String, Object> buildParams(String busiModuleId, String selectedLabelIds, String feedbackContent, String uploadImages) {
        Map<String, Object> params = new HashMap<>();
        // moduleId is sent only when it is non-empty. The other three keys are always present,
        // even when their values are null.
        if (!TextUtils.isEmpty(busiModuleId)) {
            params.put("moduleId", busiModuleId);
        }
        params.put("tagIds", selectedLabelIds);
        // Content is URI-encoded, so a space becomes %20 and non-ASCII text becomes
        // percent-escaped UTF-8.
        params.put("content", Uri.encode(feedbackContent));
        params.put("images", uploadImages);
        return params;
    }

    @Override
    protected boolean isAuthRequired() {
        return true;
    }
}
