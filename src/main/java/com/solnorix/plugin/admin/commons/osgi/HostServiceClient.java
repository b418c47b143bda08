/*
 * Wraps the host app's services behind one lazily created singleton. getOnlineConfig, routeTo and
 * getSession all go through callHostService, which looks up the "hostService" communication
 * service and passes it a sub-service name, an integer mode and a string parameter. That method
 * returns the host's JSON string, or a fixed status -1 JSON when the call fails. The callers that
 * read the reply parse it into ResultMockModel and use its data only when the status equals the
 * host's OK status. The env getters and image selection skip that path and call named services
 * directly through CommunicationServiceManager.
 */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.text.TextUtils;

import com.solnorix.host.ConfigurationService;
import com.solnorix.host.HostService;
import com.solnorix.model.JsonParser;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugincommons.auth.ResultMockModel;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宿主服务
 */
public class HostServiceClient {

    /**
     * Name of the single dispatch service that callHostService looks up on every call; the
     * sub-service is chosen by the serviceName argument, not by this lookup.
     */
    private final static String HOST_SERVICE_NAME = "hostService";
    /**
     * Tag passed to LogUtil by getOnlineConfig and getSession.
     */
    private String tag = "admin_plugin_tag";
    private static HostServiceClient instance;

    /**
     * Synchronized on the class so two threads calling at once cannot each create an instance;
     * after the first call the same object is returned.
     */
    public synchronized static HostServiceClient getInstance() {

        if (instance == null)
            instance = new HostServiceClient();
        return instance;
    }

    /**
     * 获取PluginWalletEnv
     */
    @Deprecated
    public ConfigurationService.PluginWalletEnv getLegacyPluginWalletEnv() {

        ConfigurationService.PluginWalletEnv env = null;
        // A missing service is thrown on purpose so it lands in the same catch as a failed call or
        // a bad cast; every failure path returns null.
        try {
            IService service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service != null) {
                env = (ConfigurationService.PluginWalletEnv) service.call("getPluginWalletEnv", new Object[0]);
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return env;
    }

    /**
     * 获取Host env
     */
    public ConfigurationService.PluginWalletEnv getHostEnv() {

        ConfigurationService.PluginWalletEnv env = null;
        try {
            IService service = CommunicationServiceManager.getService("com.solnorix.host.ConfigurationService");
            if (service != null) {
                // Same lookup as the legacy getter, but this asks the configuration service for
                // "getHostEnv".
                env = (ConfigurationService.PluginWalletEnv) service.call("getHostEnv", new Object[0]);
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return env;
    }

    // 获取在线配置
    public String getOnlineConfig(String key, String defaultValue) {
        String config = null;
        LogUtil.log(tag, "===============getOnlineConfig===============");
        JSONObject data = new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key, so a null
            // defaultValue sends no "default" field. defaultValue is only sent to the host and is
            // never returned here; a failed or non-OK reply gives null.
            data.put("key", key);
            data.put("default", defaultValue);
            String response = callHostService("UmengOnlineConfigService", 0, data.toString());
            ResultMockModel resultMockModel = JsonParser.getParser().fromJson(response, ResultMockModel.class);
            if (resultMockModel != null && resultMockModel.getStatus() == HostService.Response.OK.status) {
                config = resultMockModel.getData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    // 路由跳转
    public void routeTo(final String route) {
        // A null or empty route is dropped without calling the host; otherwise the raw route
        // string is the parameter and the reply is ignored.
        if (!TextUtils.isEmpty(route)) {
            callHostService("RouterService", 0, route);
        }
    }

    // 获取Session
    public ResultSessionModel getSession() {
        LogUtil.log(tag, "===============getSession===============");
        // Mode 1 with an empty parameter asks UserService for the session;
        // WalletServiceManager.startPayment makes the same request.
        String json = callHostService("UserService", 1, "");
        ResultMockModel resultMockModel = JsonParser.getParser().fromJson(json, ResultMockModel.class);
        LogUtil.log(tag, "===============getSession===============");
        // No answer or a failed one gives no session (null).
        if (resultMockModel == null || resultMockModel.getStatus() != HostService.Response.OK.status) {
            return null;
        }
        // The session is a JSON string nested inside the data field, so it is parsed a second
        // time.
        return JsonParser.getParser().fromJson(resultMockModel.getData(), ResultSessionModel.class);
    }

    /**
     * 选择图片 - 非裁剪
     */
    public void selectImage(Activity activity, SelectImageMode selectMode, boolean clearCache,
                            String businessDir, String fileName, HostService.Callback callback) {

        // Passing -1 for both aspect values means the crop keys are never written, so the host
        // gets no aspect ratio.
        selectImageWithAspect(activity, selectMode, clearCache, businessDir, fileName, -1, -1, callback);
    }

    /**
     * 选择图片 - 裁剪
     */
    public void selectImageWithAspect(Activity activity, SelectImageMode selectMode, boolean clearCache,
                                      String businessDir, String fileName, int aspectX, int aspectY,
                                      HostService.Callback callback) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("select_mode", selectMode.getMode());
            jsonObject.put("clear_cache", clearCache);
            jsonObject.put("business_dir", businessDir);
            jsonObject.put("file_name", fileName);
            // The ratio is sent only when both sides are positive. For example, 1 and 1 adds a
            // square crop, while 0 or a negative value on either side leaves out both keys.
            if (aspectX > 0 && aspectY > 0) {
                jsonObject.put("aspectX", aspectX);
                jsonObject.put("aspectY", aspectY);
            }
            CommunicationServiceManager.getService("SelectImageService").call("selectImage", new Object[]{activity, jsonObject.toString(), callback});
        } catch (Exception e) {
            // Any failure, including a missing SelectImageService, is printed and answered as a
            // cancelled pick: the callback gets null.
            e.printStackTrace();
            callback.onData(null);
        }
    }

    /**
     * 调用Host服务
     *
     * @param serviceName   Host服务名称
     * @param mode          调用模式
     * @param param         String参数
     */
    public String callHostService(String serviceName, int mode, String param) {

        String result = null;
        try {
            IService service = CommunicationServiceManager.getService(HOST_SERVICE_NAME);
            if (service != null) {
                // The fourth argument is always null here. A reply that is not a String fails the
                // cast and falls into the catch below.
                result = (String) service.call("hostServiceMethod", new Object[]{serviceName, mode, param, null});
            } else {
                throw new Exception("service is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers always get parseable JSON with a status field, so they can test the status
            // instead of checking for an exception or a null.
            result = "{\"status\":-1,\"msg\":\"RemoteException\",\"data\":\"\"}"; // 规范模拟
        }
        return result;
    }
}
