// Stand-in for the host app's services that a plug-in looks up by name through CommunicationServiceManager.
// Settings (System properties, read on each call):
//   host.session.sid (default 1001), host.session.st (default st-1001), host.session.tk (default tk-1001): the user's session;
//   host.online.<key>: an online config value (unset: the caller's default);
//   host.env: DEV, TEST or PRODUCT (default DEV);
//   host.pick.image: path of the image file the image picker hands over (unset or missing: the user cancels);
//   host.phantom.version: the host framework's version (default 500).
package com.solnorix.host;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.solnorix.host.region.StandInRegionService;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandInHost {

    private static final List<String> sRoutes = Collections.synchronizedList(new ArrayList<String>());

    public static void registerServices() {
        CommunicationServiceManager.registerService("hostService", new HostServiceImpl());
        CommunicationServiceManager.registerService("com.solnorix.host.ConfigurationService", new ConfigurationServiceImpl());
        CommunicationServiceManager.registerService("SelectImageService", new SelectImageService());
        CommunicationServiceManager.registerService("PhantomVersionService", new PhantomVersionService());
        CommunicationServiceManager.registerService("RegionService", new StandInRegionService());
    }

    /**
     * The routes handed to RouterService, oldest first.
     */
    public static List<String> getRoutes() {
        synchronized (sRoutes) {
            return new ArrayList<String>(sRoutes);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * "hostServiceMethod" with {serviceName, mode, param, extra}: answers {"status":…,"msg":…,"data":…}.
     */
    private static class HostServiceImpl implements IService {

        @Override
        public Object call(String methodName, Object[] args) throws Exception {
            if (!"hostServiceMethod".equals(methodName)) {
                throw new UnsupportedOperationException("hostService has no method " + methodName);
            }
            String serviceName = (String) args[0];
            int mode = (Integer) args[1];
            String param = (String) args[2];

            if ("UserService".equals(serviceName) && mode == 1) {
                JSONObject session = new JSONObject();
                session.put("sid", Long.parseLong(System.getProperty("host.session.sid", "1001")));
                session.put("st", System.getProperty("host.session.st", "st-1001"));
                session.put("tk", System.getProperty("host.session.tk", "tk-1001"));
                return response(HostService.Response.OK, "", session.toString());
            } else if ("RouterService".equals(serviceName)) {
                sRoutes.add(param);
                return response(HostService.Response.OK, "", "");
            } else if ("UmengOnlineConfigService".equals(serviceName)) {
                JSONObject query = new JSONObject(param);
                String defaultValue = query.has("default") ? query.getString("default") : null;
                String value = System.getProperty("host.online." + query.getString("key"), defaultValue);
                return response(HostService.Response.OK, "", value);
            }
            return response(HostService.Response.FAIL, "unknown service " + serviceName + " mode " + mode, "");
        }

        private String response(HostService.Response status, String msg, String data) throws JSONException {
            JSONObject response = new JSONObject();
            response.put("status", status.status);
            response.put("msg", msg);
            response.put("data", data == null ? JSONObject.NULL : data);
            return response.toString();
        }

        @Override
        public int getServiceVersion() {
            return 1;
        }
    }

    /**
     * "getHostEnv" and "getPluginWalletEnv": the environment named by host.env.
     */
    private static class ConfigurationServiceImpl implements IService {

        @Override
        public Object call(String methodName, Object[] args) throws Exception {
            if ("getHostEnv".equals(methodName) || "getPluginWalletEnv".equals(methodName)) {
                return ConfigurationService.PluginWalletEnv.valueOf(System.getProperty("host.env", "DEV"));
            }
            throw new UnsupportedOperationException("ConfigurationService has no method " + methodName);
        }

        @Override
        public int getServiceVersion() {
            return 1;
        }
    }

    /**
     * The image picker (a device stand-in): "selectImage" with {activity, json, callback} copies the file named by
     * host.pick.image to the cache dir under json's business_dir/file_name and hands its path to the callback on
     * the main thread; with no such file the user has cancelled and the callback gets null.
     */
    private static class SelectImageService implements IService {

        @Override
        public Object call(String methodName, Object[] args) throws Exception {
            if (!"selectImage".equals(methodName)) {
                throw new UnsupportedOperationException("SelectImageService has no method " + methodName);
            }
            Activity activity = (Activity) args[0];
            JSONObject request = new JSONObject((String) args[1]);
            final HostService.Callback callback = (HostService.Callback) args[2];

            String picked = System.getProperty("host.pick.image");
            final String path;
            if (picked != null && new File(picked).isFile()) {
                File dir = new File(activity.getCacheDir(), request.getString("business_dir"));
                dir.mkdirs();
                File target = new File(dir, request.getString("file_name"));
                copy(new File(picked), target);
                path = target.getAbsolutePath();
            } else {
                path = null;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onData(path);
                }
            });
            return null;
        }

        private void copy(File from, File to) throws IOException {
            InputStream in = new FileInputStream(from);
            try {
                OutputStream out = new FileOutputStream(to);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        }

        @Override
        public int getServiceVersion() {
            return 1;
        }
    }

    /**
     * Tells the host framework's version through getServiceVersion.
     */
    private static class PhantomVersionService implements IService {

        @Override
        public Object call(String methodName, Object[] args) throws Exception {
            throw new UnsupportedOperationException("PhantomVersionService has no method " + methodName);
        }

        @Override
        public int getServiceVersion() {
            return Integer.parseInt(System.getProperty("host.phantom.version", "500"));
        }
    }
}
