/*
 * onCreate surrounds BaseActivity's onCreate with four hooks that are empty by default, so a
 * subclass overrides only the steps it needs.
 */
package com.solnorix.plugin.admin.commons.activity;

import android.content.Intent;
import android.os.Bundle;

import com.solnorix.plugincommons.app.BaseActivity;

/**
 * Base of the plug-in's screens. The start intent is read before the views are built; once the
 * content view, setupView and registerListeners are done, onViewCreated and initData run with true.
 */
public abstract class BaseAdminPluginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both intent hooks run before the base onCreate, so the fields they set are ready while
        // the views are built.
        readIntentExtras(intent);
        handleIntent(intent);
        super.onCreate(savedInstanceState);
        // From here these two hooks are only ever called with true.
        onViewCreated(true);
        initData(true);
    }

    /**
     * 读取启动参数
     */
    protected void readIntentExtras(Intent intent) {
    }

    /**
     * 处理启动Intent
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * 视图创建之后
     */
    protected void onViewCreated(boolean isViewCreated) {
    }

    /**
     * 初始化数据
     */
    protected void initData(boolean isVisible) {
    }
}
