/*
 * Wraps the global Universal Image Loader so that it is configured before first use. getInstance
 * initializes ImageLoader once, with the default configuration for the application context. The
 * method is synchronized, so concurrent first calls cannot initialize it twice. displayImage then
 * forwards to that configured loader.
 */
package com.quareto.sociax.t4.android.img;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quareto.sociax.t4.android.Quareto;

/**
 * 图片加载（Universal Image Loader）
 */
public class ImageLoadHelper {

    private static ImageLoadHelper instance;

    public static synchronized ImageLoadHelper getInstance() {
        if (instance == null) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(Quareto.getApp()));
            instance = new ImageLoadHelper();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, listener);
    }
}
