/*
 * Banner that shows a no-network hint while the device is offline. It inflates its layout once
 * and, while attached, listens for connectivity broadcasts. Each broadcast checks the current
 * connection, then either shows the banner with its hint text and detail button or hides the whole
 * widget. The receiver is registered on attach and unregistered on detach, and setCanRegister
 * decides at attach time whether listening happens at all.
 */
package com.solnorix.plugincommons.widget.titlebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.utils.LogUtil;
import com.solnorix.utils.display.DensityUtil;
import com.solnorix.utils.net.NetworkUtil;

/**
 * 网络连接提示控件
 */
public class NetworkHintWidget extends FrameLayout {

    private static final String TAG = "NetworkHintWidget";

    private TextView mHintTextView;

    private TextView mDetailBtn;

    /**
     * Non-null only between registerReceiver and unregisterReceiver; unregisterReceiver clears it,
     * so each attach creates a fresh receiver.
     */
    private NetworkStatusReceiver mReceiver = null;

    /**
     * Read only in onAttachedToWindow, so a change takes effect at the next attach.
     */
    private boolean mCanRegister = true;

    public NetworkHintWidget(Context context) {
        this(context, null, 0);
    }

    public NetworkHintWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkHintWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.wlqq_widget_network_hint, this);

        mHintTextView = (TextView)findViewById(ResourceIds.IdRes.hint_text);
        mDetailBtn = (TextView)findViewById(ResourceIds.IdRes.detail_btn);

        // Setting a listener makes the button clickable, so taps on it are consumed with no
        // action.
        mDetailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击暂不处理
            }
        });
        setBackgroundColor(getResources().getColor(ResourceIds.ColorRes.listpress));
    }

    public void setCanRegister(boolean canRegister) {
        mCanRegister = canRegister;
    }

    /**
     * 设置网络提示信息
     *
     * @param text 提示信息
     */
    public void setHintText(CharSequence text) {
        mHintTextView.setText(text);
    }

    /**
     * 设置详情按钮可见性
     *
     * @param visibility 可见性
     */
    public void setDetailBtnVisibility(int visibility) {
        mDetailBtn.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 40 dp converted to pixels for the current screen density, applied on every attach.
        setMinimumHeight(DensityUtil.dipToPx(getContext(), 40));

        if (mCanRegister) {
            registerReceiver();
        } else {
            // With registration turned off, any receiver still held from an earlier registration
            // is removed.
            unregisterReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterReceiver();
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new NetworkStatusReceiver();
        }
        try {
            // Any failure is printed and swallowed, so attaching never throws from here.
            getContext().registerReceiver(mReceiver,
                                          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            try {
                getContext().unregisterReceiver(mReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared even if unregistering threw, so a failed unregister does not block the next
            // registration.
            mReceiver = null;
        }
    }

    private class NetworkStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Visibility changes only when a broadcast arrives, so before the first one the
                // widget keeps its layout visibility. When connected, only the whole widget is
                // hidden; the hint text and button state stay as last set.
                if (!NetworkUtil.isConnected(context)) {
                    LogUtil.d(TAG, "无网络");
                    setVisibility(View.VISIBLE);
                    setDetailBtnVisibility(View.VISIBLE);
                    setHintText(context.getString(ResourceIds.StringRes.no_network_tip));
                } else {
                    LogUtil.d(TAG, "有网络");
                    setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
