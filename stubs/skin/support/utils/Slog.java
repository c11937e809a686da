/*
 * Plain stand-in for the skin-support library (skin.support), written from this app's calls;
 * not the library's code. Logs to logcat.
 */
package skin.support.utils;

import android.util.Log;

public final class Slog {

    private Slog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
