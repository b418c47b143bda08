/*
 * Receives an upload's outcome; success and failure both carry a value of type T.
 */
package com.solnorix.admin.commons.listener;

public interface UploadCallback<T> {
    void onSuccess(T t);

    void onFailure(T t);
}
