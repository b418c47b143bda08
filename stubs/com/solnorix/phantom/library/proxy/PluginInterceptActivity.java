// Stand-in for the host framework's proxy base activity that plug-in activities extend.
package com.solnorix.phantom.library.proxy;

import android.app.Activity;

public class PluginInterceptActivity extends Activity {
}
