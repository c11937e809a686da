/*
 * Stand-in for the jkdsking banner library's ImageLoader, written from this app's calls; not the
 * library's code. Pages are ImageViews that crop to fill; subclasses load the image.
 */
package com.jkdsking.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ViewLoaderInterface<ImageView> {

    @Override
    public ImageView createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
