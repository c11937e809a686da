/*
 * Stand-in for the okhttplib library's com.okhttplib.callback.Callback, written from this app's
 * calls; not the library's code. OkHttpUtil calls one of the two methods on the main thread when an
 * asynchronous GET or POST ends.
 */
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback {

    /**
     * The server answered with a 2xx status; info.getRetDetail() holds the body text.
     */
    void onSuccess(HttpInfo info) throws IOException;

    /**
     * The request could not be sent or the server answered with another status;
     * info.getRetDetail() holds the error text and info.getRetCode() the reason.
     */
    void onFailure(HttpInfo info) throws IOException;
}
