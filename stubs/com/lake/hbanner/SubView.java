/*
 * Stand-in for the lake hbanner library's SubView (one page source of an HBanner), written from
 * this app's calls; not the library's code.
 */
package com.lake.hbanner;

import android.content.Context;
import android.view.View;

public abstract class SubView {

    final Context mContext;
    final String mUrl;

    SubView(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    /** A new page view for this source; HBanner asks twice for the first and last source. */
    abstract View createView();
}
