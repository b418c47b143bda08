/*
 * Fetches the type tags as TypeTagBean items, sending status 1.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.TypeTagBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeTagListRequest extends BaseFeedbackRequest<List<TypeTagBean>> {
    public TypeTagListRequest(Activity ctx) {
        super(ctx, "/mobile/suggestion/tag/list", null, new TypeToken<List<TypeTagBean>>() {
        }.getType());
        // status=1 is attached through setTaskParams after construction, because the super call
        // passes no parameters.
        Map<String, Object> params = new HashMap<>(1);
        params.put("status", 1);
        setTaskParams(params);
    }
}
