// Stand-in for the maker's toast helper: Android's Toast over the application context.
package com.solnorix.ui.toast;

import android.widget.Toast;

import com.solnorix.utils.AppContext;

public class ToastManager {

    private static final ToastManager sInstance = new ToastManager();

    public static ToastManager getInstance() {
        return sInstance;
    }

    public void show(int resId) {
        Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void show(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
