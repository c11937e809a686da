/*
 * Stand-in for the ImageSelector library's com.yuyh.library.imgsel.ISNav (in the app's modified
 * form, with a fourth/fifth argument), written from this app's calls; not the library's code.
 * Starts ui.ImgSelActivity for a result on behalf of an Activity or an androidx Fragment. The
 * result comes back to the caller's onActivityResult(requestCode, RESULT_OK, data) with the key
 * "result": an ArrayList<String> of file paths for toListActivity, one path String for
 * toCameraActivity and toCropActivity.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ImgSelActivity;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /**
     * Lets the user choose images.
     *
     * @param source an Activity or an androidx Fragment, which receives the result
     * @param type   the caller's kind of selection; 1 (photo search) also stores the chosen,
     *               uncropped image under SharedPreferences "image" / "path" for a later re-crop
     */
    public void toListActivity(Object source, ISListConfig config, int requestCode, int type) {
        Context context = contextOf(source);
        start(source, ImgSelActivity.listIntent(context, config, type), requestCode);
    }

    /** Takes a photo with the camera app; type as in toListActivity. */
    public void toCameraActivity(Object source, ISCameraConfig config, int requestCode, int type) {
        Context context = contextOf(source);
        start(source, ImgSelActivity.cameraIntent(context, config, type), requestCode);
    }

    /** Crops the image at srcPath into dstPath (which may be the same file). */
    public void toCropActivity(Object source, ISCameraConfig config, int requestCode, String srcPath, String dstPath) {
        Context context = contextOf(source);
        start(source, ImgSelActivity.cropIntent(context, config, srcPath, dstPath), requestCode);
    }

    private static Context contextOf(Object source) {
        if (source instanceof Fragment) {
            return ((Fragment) source).requireContext();
        }
        if (source instanceof Context) {
            return (Context) source;
        }
        throw new IllegalArgumentException("source must be an Activity or a Fragment: " + source);
    }

    private static void start(Object source, Intent intent, int requestCode) {
        if (source instanceof Fragment) {
            ((Fragment) source).startActivityForResult(intent, requestCode);
        } else if (source instanceof Activity) {
            ((Activity) source).startActivityForResult(intent, requestCode);
        } else {
            throw new IllegalArgumentException("source must be an Activity or a Fragment: " + source);
        }
    }
}
