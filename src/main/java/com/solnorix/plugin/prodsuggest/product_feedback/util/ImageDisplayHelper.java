/*
 * Static helpers that show a remote image in an ImageView through the shared image loader, filling
 * in defaults. A null URL becomes empty, and missing options become the thumbnails placeholder
 * without disk caching.
 */
package com.solnorix.plugin.prodsuggest.product_feedback.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.imageloader.WuliuImageLoader;
import com.solnorix.phantom.plugin.prodsuggest.R;

public class ImageDisplayHelper {
    /**
     * resId is shown while loading, for an empty URI and on failure. Memory caching is always on,
     * and RoundedBitmapDisplayer with radius 0 leaves the corners square.
     */
    public static DisplayImageOptions buildDisplayOptions(int resId, boolean shouldCacheOnDisc) {
        return new DisplayImageOptions.Builder()
                .showStubImage(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisc(shouldCacheOnDisc)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();
    }

    public static void display(String imageUrl, ImageView imageView) {
        display(imageUrl, imageView, null, null);
    }

    public static void display(String imageUrl, ImageView imageView,
                               DisplayImageOptions displayOptions,
                               ImageLoadingListener loadingListener) {
        // Null becomes an empty string, so with the default options the loader takes its empty-URI
        // path and shows the thumbnails placeholder.
        if (imageUrl == null) {
            imageUrl = "";
        }

        if (displayOptions == null) {
            displayOptions = buildDisplayOptions(R.drawable.thumbnails, false);
        }

        WuliuImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions, loadingListener);
    }
}
