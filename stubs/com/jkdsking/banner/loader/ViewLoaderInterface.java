/*
 * Stand-in for the jkdsking banner library's ViewLoaderInterface, written from this app's calls;
 * not the library's code. The Banner asks it for one page view per item and then has it show the
 * item in that view.
 */
package com.jkdsking.banner.loader;

import android.content.Context;
import android.view.View;

import com.jkdsking.banner.listener.OnVideoStateListener;

import java.io.Serializable;

public interface ViewLoaderInterface<T extends View> extends Serializable {

    /** Shows path (an item of Banner.setImages) in view; listener receives video state. */
    void displayView(Context context, Object path, T view, OnVideoStateListener listener);

    T createView(Context context);
}
