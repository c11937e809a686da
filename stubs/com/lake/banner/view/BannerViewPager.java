/*
 * Stand-in for the lake hbanner library's BannerViewPager, written from this app's calls; not the
 * library's code. A plain androidx ViewPager that layouts can name; HBanner drives it.
 */
package com.lake.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
