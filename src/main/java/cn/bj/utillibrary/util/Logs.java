/*
 * Short logging calls under one fixed tag, written to the Android log.
 */
package cn.bj.utillibrary.util;

import android.util.Log;

public class Logs {

    private static final String TAG = "Logs";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
