/*
 * Plain stand-in for the Qiyu (NetEase) customer-service chat SDK, a hosted service that is not
 * rebuilt here; written from this app's calls, not the SDK's code.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    /** A link in a chat message was tapped. */
    void onURLClicked(Context context, String url);
}
