/*
 * Loads network images into ImageViews through Glide 3. The variants differ only in how the
 * request is set up:
 * - loadImage / loadImageView: a plain load with Glide's default caching and fade-in (loadImage
 *   also takes a drawable resource of the app);
 * - loadImageViewDiskCache: also keeps the downloaded original on disk (DiskCacheStrategy.ALL);
 * - ...Loding: shows the given placeholder while loading and the given error image on failure
 *   (0 means none);
 * - loadRoundImageViewLoding: for rounded or circular image views, which cannot draw Glide's
 *   fade-in drawable, so the image is set without animation.
 * A load for an activity that is already destroyed is dropped, and a plain Context is served
 * through the application, so the request outlives no screen.
 */
package com.bj.fashion.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageManager {

    public static void loadImage(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * 加载本地图片资源
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        RequestManager manager = manager(context);
        if (manager != null) {
            manager.load(resId).into(imageView);
        }
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.into(imageView);
        }
    }

    public static void loadImageViewDiskCache(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    public static void loadImageViewDiskCacheLoding(Context context, String url, ImageView imageView,
                                                    int placeholderResId, int errorResId) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholderResId)
                    .error(errorResId)
                    .into(imageView);
        }
    }

    public static void loadImageViewLoding(Context context, String url, ImageView imageView) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.into(imageView);
        }
    }

    public static void loadImageViewLoding(Context context, String url, ImageView imageView,
                                           int placeholderResId, int errorResId) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.placeholder(placeholderResId).error(errorResId).into(imageView);
        }
    }

    public static void loadRoundImageViewLoding(Context context, String url, ImageView imageView,
                                                int placeholderResId, int errorResId) {
        DrawableRequestBuilder<String> request = request(context, url);
        if (request != null) {
            request.placeholder(placeholderResId).error(errorResId).dontAnimate().into(imageView);
        }
    }

    /**
     * The request for url, or null when the context's activity is already gone.
     */
    private static DrawableRequestBuilder<String> request(Context context, String url) {
        RequestManager manager = manager(context);
        return manager == null ? null : manager.load(url);
    }

    private static RequestManager manager(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
            return Glide.with(activity);
        }
        return Glide.with(context.getApplicationContext());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
