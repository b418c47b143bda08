/*
 * Base for this package's requests. Each subclass passes a path, parameters and response type, and
 * every request is sent to the OCTOPUS host.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.request;

import android.app.Activity;

import com.solnorix.plugin.admin.commons.request.AdminRequest;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseFeedbackRequest<T> extends AdminRequest<T> {

    public BaseFeedbackRequest(Activity ctx, String path, Map<String, Object> param, Type type) {
        super(ctx, HostTypes.octopusHost, path, param, type);
    }
}
