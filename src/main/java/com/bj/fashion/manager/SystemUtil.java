/*
 * Facts about the device's system, sent with the login request.
 */
package com.bj.fashion.manager;

import android.os.Build;

public class SystemUtil {

    /**
     * 系统版本号，例如 "14"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
