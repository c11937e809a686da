/*
 * The handler MainActivity gives the customer-service SDK for its "request permission" event
 * (event type 5): the SDK asks the app, through the screen kept here, for the camera, microphone
 * or storage permission a chat feature needs.
 */
package com.bj.fashion.app;

import android.app.Activity;

import com.qiyukf.unicorn.api.event.UnicornEventBase;

public class DemoRequestPermissionEvent implements UnicornEventBase {

    private final Activity mActivity;

    public DemoRequestPermissionEvent(Activity activity) {
        mActivity = activity;
    }
}
