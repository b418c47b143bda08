/*
 * Adds page tracking and keyboard handling to the activity lifecycle. Each resume reports a page
 * start and each pause a page end through PageReporter, both keyed by module name, alias and class
 * name, and each pause also hides the soft keyboard. Subclasses override the protected hooks to
 * supply those values; the public getters only delegate to them, so outside callers see the
 * overrides.
 */
package com.solnorix.plugincommons.app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solnorix.plugin.reporter.PageReporter;

import java.util.HashMap;

public abstract class BaseManagerActivity extends BaseUtilsActivity {
    @Override
    protected void onResume() {
        super.onResume();
        PageReporter.INSTANCE.onPageStart(getModuleName(), getAlias(), getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the same module, alias and class name as onPageStart so that start and end match.
        // Track values default to null.
        PageReporter.INSTANCE.onPageEnd(getModuleName(), getAlias(), getClassName(), getTrackValues());
        //退出时取消软键盘
        hideSoftInput();
    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // With no focused view there is no window token to use, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取页面别名，用于埋点统计
     */
    protected String getAlias() {
        return "";
    }

    /**
     * 获取页面所在模块，用于埋点统计
     */
    protected String getModuleName() {
        return "";
    }

    /**
     * 获取类名称，用于埋点统计
     */
    protected String getClassName() {
        // Uses the runtime class, so each subclass reports its own fully qualified name.
        return getClass().getName();
    }

    /**
     * 获取页面别名，用于埋点统计
     */
    public String getPageAlias() {
        return getAlias();
    }

    /**
     * 获取页面所在模块，用于埋点统计
     */
    public String getModule() {
        return getModuleName();
    }

    /**
     * 获取类名称，用于埋点统计
     */
    public String getClazzName() {
        return getClassName();
    }

    /**
     * 要追踪页面退出时间，需要传入的参数，如特殊的key则在子类中填充
     *
     * @return 如果需要发送trackValue，返回非空的HashMap，否则返回null
     */
    protected HashMap<String, String> getTrackValues() {
        return null;
    }
}
