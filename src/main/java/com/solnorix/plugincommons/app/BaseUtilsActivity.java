/*
 * Holds small helpers shared by plugin activities: toasts shown through ToastManager, and a
 * version-dependent way to make the activity finish on an outside touch.
 */
package com.solnorix.plugincommons.app;

import android.os.Build;
import android.text.TextUtils;

import com.solnorix.ui.toast.ToastManager;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 封装一些工具性的方法
 */
public abstract class BaseUtilsActivity extends PluginInterceptActivity {
    /**
     * 显示提示信息
     */
    protected void showToast(int resId) {
        ToastManager.getInstance().show(resId);
    }

    /**
     * 显示提示信息
     */
    protected void showToast(CharSequence msg) {
        // Null or empty messages are dropped without showing anything, unlike the resource-id
        // overload, which shows whatever id it is given.
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().show(msg);
        }
    }

    protected void setCloseOnTouchOutside(boolean canCloseOnTouchOutSide) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(canCloseOnTouchOutSide);
        } else {
            // Before Honeycomb the Window method is reached by reflection. Any failure is printed
            // and leaves the setting unchanged.
            try {
                Class<?> windowClass = Class.forName("android.view.Window");
                Method closeOnTouchOutside = windowClass.getMethod("setCloseOnTouchOutside", Boolean.TYPE);
                closeOnTouchOutside.invoke(this.getWindow(), canCloseOnTouchOutSide);
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (NoSuchMethodException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
