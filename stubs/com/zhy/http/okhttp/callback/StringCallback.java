/*
 * Stand-in for the okhttputils library's com.zhy.http.okhttp.callback.StringCallback, written from
 * this app's calls; not the library's code. RequestCall.execute calls one of the two methods on the
 * main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** The request failed or the server answered with a non-2xx status. */
    public abstract void onError(Call call, Exception e, int id);

    /** The body of a 2xx reply, as text. */
    public abstract void onResponse(String response, int id);
}
