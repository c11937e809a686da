/*
 * Clipboard access for the share and invitation codes: setClipeBoardContent copies a code,
 * getClipeBoardContent reads the current text and posts it as a ClipeBoardEvent (the home page
 * decides what to do with it), and clearClipboard empties the clipboard so a handled code is not
 * handled again.
 */
package com.bj.fashion.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.bj.fashion.event.ClipeBoardEvent;

import de.greenrobot.event.EventBus;

public class ClipeBoardUtil {

    /**
     * 复制文字到剪贴板
     */
    public static void setClipeBoardContent(Activity activity, String content) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("code", content));
        }
    }

    /**
     * 读取剪贴板文字并发出 ClipeBoardEvent；剪贴板为空时不发事件
     */
    public static void getClipeBoardContent(Context context, Activity activity) {
        // Since Android 10 only the app that has focus may read the clipboard, so the activity's
        // own service is used when there is one.
        Context source = activity != null ? activity : context;
        ClipboardManager cm = (ClipboardManager) source.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(source);
        if (text == null || text.length() == 0) {
            return;
        }
        EventBus.getDefault().post(new ClipeBoardEvent(text.toString()));
    }

    /**
     * 清空剪贴板
     */
    public static void clearClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cm.clearPrimaryClip();
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
