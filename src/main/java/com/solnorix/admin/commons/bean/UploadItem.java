/*
 * Pairs one upload's parameters with the uploader that sends them; UploadTask sets uploaded and
 * result after a successful upload.
 */
package com.solnorix.admin.commons.bean;

import com.solnorix.admin.commons.executor.Uploader;

import java.util.Map;

public class UploadItem<T extends Uploader<String>> {
    public boolean uploaded;
    public Map<String, Object> params;
    public T uploader;
    public String result;

    public UploadItem(Map<String, Object> params, T uploader) {
        this.params = params;
        this.uploader = uploader;
    }
}
