/*
 * Stand-in for the jkdsking banner library's OnBannerListener, written from this app's calls; not
 * the library's code.
 */
package com.jkdsking.banner.listener;

public interface OnBannerListener {
    /** A page was tapped; position is the index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
