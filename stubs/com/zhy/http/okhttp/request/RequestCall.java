/*
 * Stand-in for the okhttputils library's RequestCall, written from this app's calls; not the
 * library's code. Sends the built POST through okhttp3 and reports to a StringCallback on the
 * Android main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {

    private final String url;
    private final String content;
    private final MediaType mediaType;
    private final Map<String, String> headers;
    /**
     * Always 0 here, unlike the okhttputils library, where the request builders take an id through
     * id(int) and pass that value to the callback.
     */
    private final int id = 0;

    public RequestCall(String url, String content, MediaType mediaType, Map<String, String> headers) {
        this.url = url;
        this.content = content;
        this.mediaType = mediaType;
        this.headers = headers;
    }

    public void execute(final StringCallback callback) {
        final Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(mediaType, content));
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            request = builder.build();
        } catch (RuntimeException e) {
            // a missing or malformed URL, or a header okhttp refuses
            deliverError(callback, null, e);
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    final String text = body == null ? "" : body.string();
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(text, id);
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, call, e);
                }
            }
        });
    }

    private void deliverError(final StringCallback callback, final Call call, final Exception e) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
