/*
 * Stand-in for the DialogV3 library's DialogSettings, written from this app's calls; not the
 * library's code. Global settings read by the dialogs of com.kongzue.dialog.v3.
 */
package com.kongzue.dialog.util;

import android.content.Context;

public class DialogSettings {

    public enum STYLE {
        STYLE_IOS
    }

    public enum THEME {
        LIGHT
    }

    /** Logs each dialog shown and dismissed. */
    public static boolean DEBUGMODE = false;
    /** Blurs (here: dims more strongly) the screen behind a dialog. */
    public static boolean isUseBlur = false;
    /** Opens the soft keyboard for dialogs that take input. */
    public static boolean autoShowInputKeyboard = false;
    /** While set, a newly shown dialog cannot be closed by the back key or an outside touch. */
    public static boolean modalDialog = false;
    public static STYLE style = STYLE.STYLE_IOS;
    public static THEME theme = THEME.LIGHT;

    /** Puts every setting back to its default. */
    public static void init() {
        DEBUGMODE = false;
        isUseBlur = false;
        autoShowInputKeyboard = false;
        modalDialog = false;
        style = STYLE.STYLE_IOS;
        theme = THEME.LIGHT;
    }

    /** Whether the platform's RenderScript (used by the library for blur) is present. */
    public static boolean checkRenderscriptSupport(Context context) {
        try {
            Class.forName("android.renderscript.RenderScript");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
