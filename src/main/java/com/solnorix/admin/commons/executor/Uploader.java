/*
 * Sends one upload with the given parameters and reports its outcome to the callback.
 */
package com.solnorix.admin.commons.executor;

import android.support.annotation.NonNull;

import com.solnorix.admin.commons.listener.UploadCallback;

import java.util.Map;

public interface Uploader<T> {
    void upload(@NonNull UploadCallback<T> callback, @NonNull Map<String, Object> params);
}
