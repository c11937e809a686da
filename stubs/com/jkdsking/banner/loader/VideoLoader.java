/*
 * Stand-in for the jkdsking banner library's VideoLoader, written from this app's calls; not the
 * library's code. The Banner uses it for items whose path names an .mp4 file; subclasses create
 * the player view and start it.
 */
package com.jkdsking.banner.loader;

import android.content.Context;
import android.view.View;

import com.jkdsking.banner.listener.OnVideoStateListener;

public abstract class VideoLoader implements ViewLoaderInterface<View> {

    @Override
    public abstract void displayView(Context context, Object path, View view, OnVideoStateListener listener);

    @Override
    public abstract View createView(Context context);
}
