/*
 * Uploads a list of UploadItems one after another behind a progress dialog, then reports the whole
 * batch to the subclass's UploadCallback methods. Construction shows the dialog and starts the
 * first upload at once; each uploader's callback advances the shared currentIndex and starts the
 * next, and after the last item onSuccess receives all items or onFailure receives only those not
 * uploaded.
 */
package com.solnorix.admin.commons.upload;

import android.app.Activity;
import android.app.Dialog;

import com.solnorix.admin.commons.CommonResources;
import com.solnorix.admin.commons.dialog.DialogHelper;
import com.solnorix.admin.commons.bean.UploadItem;
import com.solnorix.admin.commons.listener.UploadCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadTask<T extends UploadItem> implements UploadCallback<List<T>> {
    private List<T> items;
    private int currentIndex = 0;
    private boolean uploading = false;
    Activity activity;
    private Dialog progressDialog;

    public UploadTask(Activity activity, List<T> items) {
        // Both fields are set before showProgress because getUploadingMessage reads activity.
        this.items = items;
        this.activity = activity;
        showProgress(this.activity);
        uploadNext();
    }

    private void uploadNext() {
        uploading = true;
        // An empty list ends here at once and reports onSuccess with no items.
        if (currentIndex >= items.size()) {
            finishUpload();
            return;
        }
        T item = items.get(currentIndex);
        // Items already marked uploaded are skipped, so a new task over the same list re-sends
        // only the failed ones.
        if (item.uploaded) {
            currentIndex++;
            uploadNext();
            return;
        }
        item.uploader.upload(new UploadCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Each uploader must call back once per upload: the item is found through
                // currentIndex, so a second call would advance past an item that was never sent.
                T item = items.get(currentIndex);
                item.uploaded = true;
                item.result = result;
                currentIndex++;
                uploadNext();
            }

            @Override
            public void onFailure(String result) {
                currentIndex++;
                uploadNext();
            }
        }, item.params);
    }

    private void finishUpload() {
        dismissProgress();
        List<T> failed = new ArrayList<>();
        for (T item : items) {
            if (!item.uploaded) {
                failed.add(item);
            }
        }
        if (failed.isEmpty()) {
            onSuccess(items);
        } else {
            onFailure(failed);
        }
        uploading = false;
    }

    private void dismissProgress() {
        DialogHelper.dismissDialog(progressDialog);
    }

    protected void showProgress(Activity activity) {
        String message = getUploadingMessage();
        progressDialog = DialogHelper.showProgressDialog(activity, message, false);
    }

    protected String getUploadingMessage() {
        return activity.getString(CommonResources.StringRes.ac_file_uploading);
    }

}
