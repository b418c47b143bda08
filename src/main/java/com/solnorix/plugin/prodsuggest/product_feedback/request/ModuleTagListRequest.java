/*
 * Fetches the business modules as ModuleTagListBean items. It sends no parameters and leaves the
 * authentication setting to the base class.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.plugin.prodsuggest.product_feedback.bean.ModuleTagListBean;

import java.util.List;

public class ModuleTagListRequest extends BaseFeedbackRequest<List<ModuleTagListBean>> {
    public ModuleTagListRequest(Activity ctx) {
        super(ctx, "/mobile/suggestion/module/list", null, new TypeToken<List<ModuleTagListBean>>() {
        }.getType());
    }
}
