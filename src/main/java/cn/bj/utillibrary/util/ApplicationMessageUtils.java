/*
 * Reads facts about an installed package from the PackageManager: its label, its version name and
 * the package name of the running process. A package that cannot be found gives an empty string.
 */
package cn.bj.utillibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * 应用信息工具类
 */
public class ApplicationMessageUtils {

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context, String packageName) {
        // Flags 0 asks for no extra package data; getApplicationInfo throws NameNotFoundException
        // when the package is not installed, and the catch turns that into "".
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            // The null check keeps the empty-string result for callers that show the label
            // directly.
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName is null when the package declares none; that case also gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 获取当前进程名称；主进程的进程名就是应用的包名
     */
    public static String getAppProcessName(Context context) {
        // The pid of the calling process, matched below against each running process entry.
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid && process.processName != null) {
                        return process.processName;
                    }
                }
            }
        }
        // Reached when the service or the list is null or no entry has this pid; the package name
        // equals the main process name, but not that of a secondary process.
        return context.getPackageName();
    }
}
