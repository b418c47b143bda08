/*
 * Fetches the detail of one suggestion as a SuggestionDetailVO, with authentication, using
 * parameters supplied by the caller.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.SuggestionDetailVO;

import java.util.Map;

public class SuggestionDetailRequest extends BaseFeedbackRequest<SuggestionDetailVO> {

    public SuggestionDetailRequest(Activity ctx, Map<String, Object> param) {
        super(ctx, "/mobile/suggestion/get-detail-for-mobile", param, new TypeToken<SuggestionDetailVO>() {
        }.getType());
    }

    @Override
    protected boolean isAuthRequired() {
        return true;
    }
}
