/*
 * Stand-in for the ImageSelector library's com.yuyh.library.imgsel.utils.FileUtils, written from
 * this app's calls; not the library's code.
 */
package com.yuyh.library.imgsel.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    private static final String ROOT_DIR = "ImageSelector";

    /**
     * Folder the selector keeps its image files in (created if needed): ImageSelector in the
     * external cache folder when external storage is mounted, else in the internal cache folder.
     * Returned without a trailing slash.
     */
    public static String createRootPath(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        File root = new File(base, ROOT_DIR);
        if (!root.isDirectory()) {
            root.mkdirs();
        }
        return root.getAbsolutePath();
    }
}
