/*
 * Implements Uploader by building the whole multipart body in memory and sending it through
 * RequestTransport to the host's base URL plus path. The body is built first, so a failure to read
 * the file goes straight to onFailure and nothing is sent. Each map entry becomes one part: the
 * "file" entry streams that file's bytes, and every other entry is sent as a text field.
 */
package com.solnorix.plugin.admin.commons.request;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.JsonElement;
import com.solnorix.admin.commons.executor.Uploader;
import com.solnorix.admin.commons.listener.UploadCallback;
import com.solnorix.plugincommons.http.HostProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Uploads the file named by the "file" param (a file:// path) as a multipart POST; the other
 * params go as fields. On success the callback gets the answer's data as JSON text.
 */
public class UploadRequest implements Uploader<String> {
    /**
     * Separates the parts, and the Content-Type header names it so the server can split the body.
     * This text must not appear inside any part.
     */
    private static final String BOUNDARY = "----PluginUploadBoundary7MA4YWxk";
    private final HostProvider.HostType hostType;
    private final String path;

    public UploadRequest(Activity activity, HostProvider.HostType hostType, String path) {
        this.hostType = hostType;
        this.path = path;
    }

    @Override
    public void upload(@NonNull final UploadCallback<String> callback, @NonNull Map<String, Object> params) {
        byte[] body;
        try {
            body = buildBody(params);
        } catch (IOException e) {
            callback.onFailure(e.toString());
            return;
        }
        RequestTransport.post(HostProvider.getHost(hostType) + path, "multipart/form-data; boundary=" + BOUNDARY, body,
                new RequestTransport.Callback() {
                    @Override
                    public void onAnswer(JsonElement data) {
                        // data.toString gives compact JSON text, so a JSON string value keeps its
                        // quotes.
                        callback.onSuccess(data.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onFailure(msg);
                    }
                });
    }

    private byte[] buildBody(Map<String, Object> params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null".
            String value = String.valueOf(entry.getValue());
            if ("file".equals(entry.getKey())) {
                File file = new File(value.startsWith("file://") ? value.substring("file://".length()) : value);
                // The filename is the last segment of the path, and the content type is generic
                // binary.
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // A CRLF ends the file bytes before the next boundary line.
                write(out, "\r\n");
            } else {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + value + "\r\n");
            }
        }
        // The closing boundary has two trailing dashes, which end the body.
        write(out, "--" + BOUNDARY + "--\r\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // Headers, field names and text values are all written as UTF-8.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
