/*
 * Posts a reply to a suggestion; buildParams packs the suggestion id and the reply text. It does
 * not override isAuthRequired, so the base class setting applies.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class SubmitReplyRequest extends BaseFeedbackRequest<Void> {
    public SubmitReplyRequest(Activity ctx, Map<String, Object> param) {
        super(ctx, "/mobile/suggestion/reply/submit", param, new TypeToken<Void>() {
        }.getType());
    }

    public static Map<String, Object> buildParams(long suggestionId, String replyMsg) {
        Map<String, Object> params = new HashMap<>();
        params.put("suggestionId", suggestionId);
        // The reply text is sent as given, without the URI encoding that CreateSuggestionRequest
        // applies to its content.
        params.put("reply", replyMsg);
        return params;
    }

}
