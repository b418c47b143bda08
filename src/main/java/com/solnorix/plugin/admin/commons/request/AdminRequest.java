/*
 * Subclasses fix the result type, override onSuccess and can turn on isAuthRequired. execute
 * copies the params into an ordered map and adds session fields when they are needed. It
 * URL-encodes everything into a form body and gives it to RequestTransport with the host's base
 * URL plus path. The callback runs on the main thread, where Gson reads the data into the stored
 * Type before onSuccess is called.
 */
package com.solnorix.plugin.admin.commons.request;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solnorix.admin.commons.url.QueryParam;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.plugincommons.http.HostProvider;
import com.solnorix.ui.toast.ToastManager;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form POST to a host's path. On status 0 the answer's data is read into the request's type and
 * onSuccess runs on the main thread; otherwise a toast shows the message.
 */
public abstract class AdminRequest<T> {
    private final HostProvider.HostType hostType;
    private final String path;
    private final Type type;
    /**
     * Can be replaced through setTaskParams before execute. A null value sends an empty form
     * unless session fields are added.
     */
    private Map<String, Object> params;

    public AdminRequest(Activity activity, HostProvider.HostType hostType, String path, Map<String, Object> params, Type type) {
        this.hostType = hostType;
        this.path = path;
        this.params = params;
        this.type = type;
    }

    public void setTaskParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Authenticated requests carry the session's sid and st.
     */
    protected boolean isAuthRequired() {
        return false;
    }

    public void onSuccess(T data) {
    }

    public void execute() {
        // A LinkedHashMap keeps the caller's order in the body, and copying keeps sid and st out
        // of the caller's map.
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        if (params != null) {
            form.putAll(params);
        }
        if (isAuthRequired()) {
            // Without a session the request goes without sid and st, and the server refuses it.
            ResultSessionModel session = HostServiceClient.getInstance().getSession();
            if (session != null) {
                // Added after the params, so they replace any sid or st the caller passed.
                form.put("sid", session.getSid());
                form.put("st", session.getSt());
            }
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> entry : form.entrySet()) {
            // An ampersand goes before every pair except the first; for example, {a=1, b=x y}
            // gives a=1&b=x+y.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(QueryParam.encodeUtf8(entry.getKey())).append('=')
                    .append(QueryParam.encodeUtf8(entry.getValue() == null ? "" : String.valueOf(entry.getValue())));
        }
        RequestTransport.post(HostProvider.getHost(hostType) + path, "application/x-www-form-urlencoded; charset=UTF-8",
                body.toString().getBytes(StandardCharsets.UTF_8), new RequestTransport.Callback() {
                    @Override
                    public void onAnswer(JsonElement data) {
                        // The stored Type, which may be generic, decides the result's shape. Null
                        // data gives a null result.
                        T result = new Gson().fromJson(data, type);
                        onSuccess(result);
                    }

                    @Override
                    public void onError(String msg) {
                        // msg is either the server's message or the text of an exception from the
                        // transport, and onSuccess is not called.
                        ToastManager.getInstance().show(msg);
                    }
                });
    }
}
