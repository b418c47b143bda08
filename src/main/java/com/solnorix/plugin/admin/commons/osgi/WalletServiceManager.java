/*
 * Starts a payment in the wallet plugin on behalf of a host Activity. startPayment first asks the
 * host's UserService for the session through HostServiceClient.callHostService and rejects a
 * non-OK status, empty data or an unparsable session by throwing. It then packs the payment fields
 * and a nested extras Bundle, and hands them with the session's tk to goToWallet. goToWallet
 * installs the wallet plugin asynchronously and, on success, opens its bridge activity for result.
 * Errors after installation starts are not thrown: they appear only as a toast or a log line.
 */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.solnorix.host.HostService;
import com.solnorix.host.client.plugin.PluginManager;
import com.solnorix.model.JsonParser;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.utils.LogUtil;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调用钱包服务
 */
public enum WalletServiceManager {

    /**
     * The single enum constant is the only instance, created by the JVM when the enum class is
     * initialized.
     */
    INSTANCE;

    /**
     * Request code passed to startActivityForResult for the bridge activity;
     * onActivityResult must compare against this value.
     */
    public static final int PLUGIN_BRIDGE_ACTIVITY_REQUEST_CODE = 10000;
    public static final int PAYMENT_REQUEST_CODE = 1001;
    public static final String PLUGIN_BRIDGE_ACTIVITY_CLASS_NAME = "com.solnorix.plugin.wallet.PluginBridgeActivity";
    /**
     * Intent extra keys that goToWallet uses for the start mode and the URL-decoded tk.
     */
    private static final String EXTRA_START_MODE = "start_mode";
    private static final String EXTRA_TK = "tk";
    public static final String EXTRA_ORIGIN_REQUEST_CODE = "origin_request_code";
    public static final String TAG = WalletServiceManager.class.getSimpleName();

    /**
     * Written into the nested extras Bundle under paymentScene on every payment.
     */
    private static final int USE_SCENE = 10;
    //是否优先使用信用支付. true:是, false:否
    private static final boolean SUPPORT_CREDIT_PAY = false;

    private static final String START_WALLET_MAIN = "START_WALLET_MAIN";
    private static final String START_PAYMENT_HISTORY = "START_PAYMENT_HISTORY";
    private static final String START_PAYMENT = "START_PAYMENT";

    public static final String BUSINESS_TYPE = "businessType";
    /**
     * Used both as the plugin to install and as the package of the bridge activity's Intent
     * component.
     */
    private static final String WALLET_PACKAGE_NAME = "com.solnorix.phantom.plugin.wallet";
    private static final String EXTRAS_KEY_COUPON_JSON = "couponJson";
    private static final String EXTRAS_KEY_PRODUCT_PRICE_JSON = "productPriceJson";
    private static final String EXTRAS_KEY_PAYMENT_SCENE = "paymentScene";
    private static final String KEY_EXTRAS = "extras";
    private static final String EXTRA_PARAM = "param";
    private static final String KEY_HOST_SID = "sid";
    private static final String KEY_HOST_ST = "st";
    private static final String KEY_VOUCHERID = "voucherId";
    private static final String KEY_MONEY = "money";
    private static final String KEY_PAYEE = "payee";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_SUPPORT_CREDIT_PAY = "supportCreditPay";
    private static final String SOURCE = "200005449998";

    /**
     * 发起交易
     *
     * @param activity        容器ACT
     * @param voucherId       交易凭证id
     * @param money           金额
     * @param payee           收款方，为空时使用"1_1"
     * @param productPrices   产品id 及其价格列表
     * @param source          支付来源
     * @param businessType 业务类型
     * @throws Exception 获取会话信息失败时抛出
     */
    public void startPayment(final Activity activity, final String voucherId, final String money,
                             final String payee, List<Pair<Long, Double>> productPrices,
                             String source, String businessType) throws Exception {

        String json = HostServiceClient.getInstance().callHostService("UserService", 1, "");
        // Malformed JSON throws JSONException from here. A failed host call returns the fallback
        // JSON, so its msg ("RemoteException") becomes the exception text whenever that status
        // differs from OK.
        JSONObject response = new JSONObject(json);
        if (response.getInt("status") != HostService.Response.OK.status) {
            throw new Exception(response.getString("msg"));
        }
        // getString throws if the data key is absent; the fallback JSON has an empty data value,
        // which the check below rejects.
        String dataJson = response.getString("data");
        // 转换成对象
        if (!TextUtils.isEmpty(dataJson)) {
            final ResultSessionModel model = JsonParser.getParser().fromJson(dataJson, ResultSessionModel.class);
            if (model != null) {
                //组装extras信息
                JSONArray priceArray = null;
                // A null or empty list leaves priceArray null, so no productPriceJson key is
                // written. For example, one pair (101, 9.9) produces [{"pid":101,"fee":9.9}].
                if (productPrices != null && !productPrices.isEmpty()) {

                    priceArray = new JSONArray();
                    for (Pair<Long, Double> price : productPrices) {
                        JSONObject priceJson = new JSONObject();
                        priceJson.put("pid", price.first);
                        priceJson.put("fee", price.second);
                        priceArray.put(priceJson);
                    }
                }

                Bundle bundle = new Bundle();
                // sid comes from the session as a long and st as a string. Both ride inside the
                // param Bundle, while tk travels as its own extra.
                bundle.putLong(KEY_HOST_SID, model.getSid());
                bundle.putString(KEY_HOST_ST, model.getSt());
                bundle.putString(KEY_VOUCHERID, voucherId);
                bundle.putString(KEY_MONEY, money);
                bundle.putString(BUSINESS_TYPE, businessType);
                // An empty or null payee is replaced by "1_1"; any other value is passed
                // unchanged.
                bundle.putString(KEY_PAYEE, TextUtils.isEmpty(payee) ? "1_1" : payee);
                bundle.putString(KEY_SOURCE, source);
                bundle.putBoolean(KEY_SUPPORT_CREDIT_PAY, SUPPORT_CREDIT_PAY);

                // Scene and price data go in a Bundle nested under "extras" rather than beside the
                // top-level payment fields.
                Bundle extras = new Bundle();
                extras.putInt(EXTRAS_KEY_PAYMENT_SCENE, USE_SCENE);
                if (priceArray != null) {
                    extras.putString(EXTRAS_KEY_PRODUCT_PRICE_JSON, priceArray.toString());
                }
                bundle.putBundle(KEY_EXTRAS, extras);

                // Returns as soon as installation is requested. Whether the wallet actually opens
                // is known only through the async callback, which does not reach the caller.
                goToWallet(activity, model.getTk(), START_PAYMENT, bundle);
            } else {
                throw new Exception("convert to session object error");
            }
        } else {
            throw new Exception("data is empty");
        }
    }

    /**
     * The tk check runs only after installation succeeds, so an empty tk still triggers
     * installation before showing its toast.
     */
    private void goToWallet(final Activity activity, final String tk, final String startMode, final Bundle param) {
        PluginManager.installAsync(WALLET_PACKAGE_NAME, new PluginManager.InstallCallback() {
            @Override
            public void onSuccess() {
                if (!TextUtils.isEmpty(tk)) {
                    Intent intent = new Intent();
                    intent.setClassName(WALLET_PACKAGE_NAME, PLUGIN_BRIDGE_ACTIVITY_CLASS_NAME);
                    try {
                        // URLDecoder decodes as form data: "a%2Bb" becomes "a+b" and a plain '+'
                        // becomes a space. A malformed escape throws and ends in the toast below.
                        intent.putExtra(EXTRA_TK, URLDecoder.decode(tk, "utf-8"));
                        intent.putExtra(EXTRA_START_MODE, startMode);
                        intent.putExtra(EXTRA_PARAM, param);

                        // The launch shares the try block, so a failure such as a missing activity
                        // is caught and shown as a toast instead of crashing.
                        activity.startActivityForResult(intent, PLUGIN_BRIDGE_ACTIVITY_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Error: tk is empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String packageName, int code, String message) {
                // An install failure is only logged: no toast is shown and the caller is not told.
                LogUtil.log(TAG, "installWalletPlugin failure: " + code + ", " + message);
            }
        });
    }
}
