/*
 * Upload item that pairs the given parameters with a new UploadFileRequest bound to the activity,
 * so each bean carries its own request.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.bean;

import android.app.Activity;

import com.solnorix.admin.commons.bean.UploadItem;
import com.solnorix.plugin.prodsuggest.product_feedback.request.UploadFileRequest;

import java.util.Map;

public class UploadFileBean extends UploadItem {
    public UploadFileBean(Activity activity, Map<String, Object> param) {
        super(param, new UploadFileRequest(activity));
    }
}
