/*
 * Upload request bound to the upload path on the OCTOPUS host; each UploadFileBean creates one
 * with its activity.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.solnorix.plugin.admin.commons.request.UploadRequest;

public class UploadFileRequest extends UploadRequest {
    public UploadFileRequest(Activity ctx) {
        super(ctx, HostTypes.octopusHost, "/mobile/octopus/upload");
    }
}
