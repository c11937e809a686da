/*
 * Stand-in for the jkdsking banner library's OnVideoStateListener, written from this app's calls;
 * not the library's code. A video page's player reports its state to the Banner through it.
 */
package com.jkdsking.banner.listener;

public interface OnVideoStateListener {
    void onVideoPlaying();

    void onVideoPause();
}
