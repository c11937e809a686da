/*
 * Loads a font kept as a raw resource into a Typeface. Typeface cannot read a resource stream
 * directly, so the font is copied once into the app's cache folder and read from there; loaded
 * fonts are kept, so every later call for the same resource returns the same Typeface. If the
 * font cannot be read, the default typeface is returned.
 */
package com.bj.fashion.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontSource {

    private static final String TAG = "FontSource";
    private static final SparseArray<Typeface> sCache = new SparseArray<>();

    public static synchronized Typeface process(int rawResId, Context context) {
        Typeface cached = sCache.get(rawResId);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = Typeface.DEFAULT;
        File fontFile = new File(context.getCacheDir(), "font_" + rawResId);
        try {
            if (!fontFile.exists() || fontFile.length() == 0) {
                copy(context.getResources().openRawResource(rawResId), fontFile);
            }
            typeface = Typeface.createFromFile(fontFile);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "font " + rawResId + " not loaded: " + e);
        }
        sCache.put(rawResId, typeface);
        return typeface;
    }

    private static void copy(InputStream in, File target) throws IOException {
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
