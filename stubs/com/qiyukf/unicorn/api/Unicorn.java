/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code. It keeps the options it is
 * given, opening the chat shows nothing and starts no screen, and the unread count stays 0 (the
 * unread listeners are kept but never called).
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static YSFOptions sOptions;
    private static final List<UnreadCountChangeListener> sUnreadListeners = new ArrayList<>();

    private Unicorn() {
    }

    /** Keeps the options; there is no service to connect to. */
    public static boolean init(Context context, String appKey, YSFOptions options) {
        sOptions = options;
        return true;
    }

    public static void updateOptions(YSFOptions options) {
        sOptions = options;
    }

    /** Opens no chat screen: the hosted chat service is not part of this build. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static int getUnreadCount() {
        return 0;
    }

    /** Registers (register true) or removes a listener; it is never called, the count stays 0. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        if (register) {
            if (!sUnreadListeners.contains(listener)) {
                sUnreadListeners.add(listener);
            }
        } else {
            sUnreadListeners.remove(listener);
        }
    }

    /** Nothing to sign out of. */
    public static void logout() {
    }
}
