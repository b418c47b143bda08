// Stand-in for the host framework's utilities; here the host's context is the application context.
package com.solnorix.phantom.communication;

import android.app.Activity;
import android.content.Context;

public class PhantomUtils {

    public static Context getHostContext(Activity activity) {
        return activity.getApplicationContext();
    }
}
