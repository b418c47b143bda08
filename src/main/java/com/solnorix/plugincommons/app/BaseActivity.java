/*
 * Provides the shared setup for plugin screens: onCreate requests window features, optionally
 * tints the status bar and pushes the content below it, inflates the subclass layout, wires the
 * title bar, then calls the subclass hooks. Subclasses supply the layout and title through the
 * abstract methods and change behaviour by overriding the protected hooks. A nested receiver shows
 * or hides a no-network tip. It is registered in onResume and unregistered in onPause, so each
 * registration has a matching removal. Page reporting and keyboard hiding come from the superclass
 * calls made first in onResume and onPause.
 */
package com.solnorix.plugincommons.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.communication.PhantomUtils;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugincommons.widget.titlebar.BaseTitleBarWidget;
import com.solnorix.plugincommons.widget.titlebar.WLQQTitleBarWidget;
import com.solnorix.utils.LogUtil;
import com.solnorix.utils.net.NetworkUtil;
import com.solnorix.utils.screen.ScreenUtil;

public abstract class BaseActivity extends BaseManagerActivity implements BaseTitleBarWidget.OnBtnClickListener {
    /**
     * Null when the layout has no view with the title_bar id; onCreate and setTitle both check for
     * null before using it.
     */
    protected WLQQTitleBarWidget mTitleBarWidget;
    /**
     * 网络状态改变广播接收器
     */
    private NetstatsReceiver mReceiver;

    /**
     * Minimum version reported by PhantomVersionService at which getHostContext asks PhantomUtils
     * for the host context.
     */
    private static final int PHANTOM_CORE_VERSION_500 = 500;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * The result is passed to Color.parseColor in onCreate, so it must be a colour string that
     * method accepts; an empty result skips status bar tinting entirely.
     */
    protected String getNotifyTitleBarColor() {
        return getString(ResourceIds.StringRes.bg_status_bar);
    }

    /**
     * 如果需要自己设置布局参数，应该返回true
     */
    protected boolean isUserSetLayotParams() {
        // Returning true skips the top margin and tint logic, and the layout id is passed straight
        // to setContentView.
        return false;
    }

    protected abstract @LayoutRes
    int getContentViewLayout();

    protected abstract @StringRes
    int getTitleResourceId();

    /**
     * 需要显示的特性，使用Windows.FEATURE_NO_TITLE即将标题栏隐藏
     */
    protected int[] getWindowFeatures() {
        return new int[]{Window.FEATURE_NO_TITLE};
    }

    /**
     * 初始化视图之后
     */
    protected void setupView() {

    }

    /**
     * 注册监听器
     */
    protected void registerListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any layout work so that onResume always has a receiver to register.
        mReceiver = new NetstatsReceiver(this);

        // Features must be requested before setContentView, which is why this loop runs first;
        // Android throws if a feature is requested after content is set.
        int[] windowFeatures = getWindowFeatures();
        for (int feature : windowFeatures) {
            requestWindowFeature(feature);
        }

        getWindow().getDecorView().setBackgroundColor(getResources().getColor(ResourceIds.ColorRes.mc3));

        // Runs before the layout is set, so overrides cannot reach any views here.
        if (null != savedInstanceState) {
            handleSavedInstanceState(savedInstanceState);
        }

        if (!isUserSetLayotParams()) {

            // Full-size params; only the top margin may change below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            String bgColor = getNotifyTitleBarColor();
            if (!TextUtils.isEmpty(bgColor)) {
                // 如果是沉浸式
                int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
                // Tinting applies only on KitKat or later and only when a positive status bar
                // height is reported. For example, a height of 75 px gives the content a 75 px top
                // margin, so it starts below the now translucent status bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && statusBarHeight > 0) {
                    setTranslucentStatus(true);
                    SystemBarTintManager tintManager = new SystemBarTintManager(this);
                    tintManager.setStatusBarTintEnabled(true);
                    // 设置状态栏颜色
                    tintManager.setStatusBarTintColor(Color.parseColor(bgColor));
                    params.setMargins(0, statusBarHeight, 0, 0);
                }
            }
            // Inflating with a null parent and then passing params to setContentView is what makes
            // the margin above take effect.
            View rootView = LayoutInflater.from(this).inflate(getContentViewLayout(), null);
            setContentView(rootView, params);
        } else {
            setContentView(getContentViewLayout());
        }

        mTitleBarWidget = (WLQQTitleBarWidget) findViewById(ResourceIds.IdRes.title_bar);
        if (null != mTitleBarWidget) {
            mTitleBarWidget.setOnBtnClickListener(this);

            mTitleBarWidget.setLeftBtnCompoundDrawablePadding(15);
            mTitleBarWidget.setLeftBtnCompoundDrawables(getResources().getDrawable(ResourceIds.DrawableRes.icon_nav_arrow_back), null, null, null);

            // Zero means no title resource, so the title text is left as the layout defines it.
            if (0 < getTitleResourceId()) {
                String title = getString(getTitleResourceId());
                mTitleBarWidget.setTitleText(title);
            }
        }

        // The hooks run last, after the title bar is wired, with setupView before
        // registerListeners.
        setupView();
        registerListeners();
    }

    /**
     * 恢复数据之后的操作
     */
    protected void handleSavedInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Reached from the title bar's left button; the default just finishes, and subclasses override
     * it to change what going back does.
     */
    protected void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // super.onResume reports the page start before the receiver is registered.
        super.onResume();

        //注册网络状态改变广播接收器
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        super.onPause();

        //解除网络状态改变广播接收器
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onLeftBtnClick(final View view) {
        onBack();
    }

    @Override
    public void onRightBtnClick(final View view) {

    }

    /**
     * 获取宿主Context
     *
     * @return 宿主Context
     */
    protected Context getHostContext() {
        Context context;
        // The service is looked up by name on each call. A missing service, or a version below
        // 500, falls back to getBaseContext; for example, version 480 gives the base context,
        // while 500 or above gives the host context.
        IService phantomVersionService = CommunicationServiceManager.getService("PhantomVersionService");
        if (phantomVersionService == null) {
            context = getBaseContext();
        } else {
            if (phantomVersionService.getServiceVersion() >= PHANTOM_CORE_VERSION_500) {
                context = PhantomUtils.getHostContext(this);
            } else {
                context = getBaseContext();
            }
        }
        return context;
    }

    /**
     * Does nothing when the layout has no title bar.
     */
    protected void setTitle(String title) {
        if (mTitleBarWidget != null) {
            mTitleBarWidget.setTitleText(title);
        }
    }

    /**
     * Static, so it keeps no implicit outer reference; it uses the activity passed in to find the
     * tip view.
     */
    private static class NetstatsReceiver extends BroadcastReceiver {
        private Activity mActivity;

        public NetstatsReceiver(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The tip is optional: a layout without a view of this id is ignored, and any
                // exception while updating is only logged.
                View noNetContainer = mActivity.findViewById(ResourceIds.IdRes.no_network_tip);
                if (null != noNetContainer) {
                    //表示无网络
                    if (!NetworkUtil.isConnected(context)) {
                        noNetContainer.setVisibility(View.VISIBLE);
                    } else {
                        noNetContainer.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ex) {
                LogUtil.e("NetstatsReceiver", ex.toString());
            }
        }
    }
}
