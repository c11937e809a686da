/*
 * Stand-in for the lake hbanner library's ImageSubView, written from this app's calls; not the
 * library's code. An image page loaded with Glide that stays for its duration.
 */
package com.lake.hbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageSubView extends SubView {

    private static final long DEFAULT_DURATION = 3000L;

    final ImageView.ScaleType mScaleType;
    /** Milliseconds the page stays before the banner turns on. */
    final long mDuration;

    private ImageSubView(Builder builder) {
        super(builder.mContext, builder.mUrl);
        mScaleType = builder.mScaleType;
        mDuration = builder.mDuration;
    }

    @Override
    View createView() {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(mScaleType);
        if (mUrl != null && mUrl.length() > 0) {
            // The application context keeps Glide off the activity's fragment machinery; the
            // request lives as long as the banner's views.
            Glide.with(mContext.getApplicationContext()).load(mUrl).into(imageView);
        }
        return imageView;
    }

    public static class Builder {
        private final Context mContext;
        private String mUrl;
        private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
        private long mDuration = DEFAULT_DURATION;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder gravity(ImageView.ScaleType scaleType) {
            mScaleType = scaleType;
            return this;
        }

        public Builder duration(long duration) {
            mDuration = duration;
            return this;
        }

        public ImageSubView build() {
            return new ImageSubView(this);
        }
    }
}
