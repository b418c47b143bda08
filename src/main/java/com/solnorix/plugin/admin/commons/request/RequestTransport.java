/*
 * post runs send on a shared thread pool and parses the reply as a JSON object. It then posts
 * exactly one callback to the main looper: onAnswer with data when status is 0, and onError with a
 * message otherwise. send opens a new connection for each call, writes the body with the given
 * content type, and reads the normal or error stream as UTF-8 text.
 */
package com.solnorix.plugin.admin.commons.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a request body to the server off the main thread and reads its {"status","msg","data"}
 * answer. Results are handed back on the main thread.
 */
class RequestTransport {
    /**
     * A cached pool reuses an idle thread or starts a new one, with no limit on concurrent
     * requests.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so both callbacks run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface Callback {
        void onAnswer(JsonElement data);

        void onError(String msg);
    }

    static void post(final String url, final String contentType, final byte[] body, final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JsonElement data = null;
                String error = null;
                try {
                    // A network failure, non-JSON text, a reply that is not an object or a missing
                    // status all land in the catch below as an error.
                    JsonObject answer = JsonParser.parseString(send(url, contentType, body)).getAsJsonObject();
                    if (answer.get("status").getAsInt() == 0) {
                        // If data is absent, this is null and onAnswer receives null.
                        data = answer.get("data");
                    } else {
                        // Without msg, the text falls back to a form like "status 3".
                        error = answer.has("msg") ? answer.get("msg").getAsString() : "status " + answer.get("status");
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                // Copied into finals so the main-thread Runnable can capture them. A null message
                // is what signals success.
                final JsonElement result = data;
                final String message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callback.onAnswer(result);
                        } else {
                            callback.onError(message);
                        }
                    }
                });
            }
        });
    }

    private static String send(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Allows 10 seconds to connect and 30 seconds for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Codes of 400 and above are read from the error stream, so an error body in the same
            // JSON shape still reaches the status check.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            in.close();
            // The whole reply is buffered before decoding, so multi-byte characters split across
            // reads decode correctly.
            return text.toString("UTF-8");
        } finally {
            // Runs in finally, so the connection is released even when writing or reading throws.
            connection.disconnect();
        }
    }
}
