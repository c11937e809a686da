/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code. It keeps the options it is
 * given, opening the chat shows nothing and starts no screen (it only keeps where it was opened
 * from, with its product card), and the unread count is 0 until receiveUnreadCount, which stands
 * for the service telling of new messages, changes it and calls the unread listeners.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Unicorn {

    private static YSFOptions sOptions;
    private static ConsultSource sLastSource;
    private static int sUnreadCount;
    private static final List<UnreadCountChangeListener> sUnreadListeners = new ArrayList<>();

    private Unicorn() {
    }

    /** Keeps the options; there is no service to connect to. */
    public static boolean init(Context context, String appKey, YSFOptions options) {
        sOptions = options;
        // A new start of the app: nothing opened, nothing unread, no listeners yet.
        sLastSource = null;
        sUnreadCount = 0;
        sUnreadListeners.clear();
        return true;
    }

    public static void updateOptions(YSFOptions options) {
        sOptions = options;
    }

    /** Opens no chat screen: the hosted chat service is not part of this build. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        sLastSource = source;
    }

    /** Stand-in only: the source (and product card) the chat was last opened with, or null. */
    public static ConsultSource lastOpenedSource() {
        return sLastSource;
    }

    /** Stand-in only: the service reports this many unread messages to the registered listeners. */
    public static void receiveUnreadCount(int count) {
        sUnreadCount = count;
        for (UnreadCountChangeListener listener : new ArrayList<>(sUnreadListeners)) {
            listener.onUnreadCountChange(count);
        }
    }

    /** Registers (register true) or removes a listener. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        if (register) {
            if (!sUnreadListeners.contains(listener)) {
                sUnreadListeners.add(listener);
            }
        } else {
            sUnreadListeners.remove(listener);
        }
    }

    /** Nothing to sign out of; the unread count goes back to 0. */
    public static void logout() {
        sUnreadCount = 0;
    }
}
