// Stand-in for the maker's image loader: hands on to Universal Image Loader, initialised on first use.
package com.solnorix.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.solnorix.utils.AppContext;

public class WuliuImageLoader {

    private static final WuliuImageLoader sInstance = new WuliuImageLoader();

    public static WuliuImageLoader getInstance() {
        return sInstance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        loader(imageView).displayImage(uri, imageView, options);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
                             ImageLoadingListener listener) {
        loader(imageView).displayImage(uri, imageView, options, listener);
    }

    private synchronized ImageLoader loader(ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            Context context = AppContext.getContext() != null ? AppContext.getContext() : imageView.getContext();
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return loader;
    }
}
