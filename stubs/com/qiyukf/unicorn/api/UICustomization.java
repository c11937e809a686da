/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code. The chat screen's look;
 * only kept.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean titleCenter;
    public boolean hideKeyboardOnEnterConsult;
    public int inputTextColor;
    public int screenOrientation;
    public int titleBarStyle;
    public String rightAvatar;
    public String leftAvatar;
    public String msgBackgroundUri;
}
