/*
 * Stand-in for the okhttplib library's OkHttpUtil, written from this app's calls; not the
 * library's code. Sends the requests described by HttpInfo through okhttp3 on okhttp's own threads
 * and calls the app back on the Android main thread:
 * - doGetAsync: GET, parameters appended to the URL's query;
 * - doPostAsync: POST, parameters as a form body;
 * - doUploadFileAsync: multipart POST of the parameters and files, with upload progress;
 * - doDownloadFileAsync: GET of each download file into a local file, with progress.
 */
package com.okhttplib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    /** Folder under the app's files directory that bare download names are saved into. */
    private static final String DOWNLOAD_DIR = "okHttp_download";
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;

    private static OkHttpClient sDefaultClient;
    /** Application context remembered from any Context tag, for the default download folder. */
    private static Context sAppContext;

    private final OkHttpClient client;
    private final Object requestTag;

    private OkHttpUtil(OkHttpClient client, Object requestTag) {
        this.client = client;
        this.requestTag = requestTag;
        if (requestTag instanceof Context) {
            sAppContext = ((Context) requestTag).getApplicationContext();
        }
    }

    public static OkHttpUtil getDefault() {
        return new OkHttpUtil(defaultClient(), null);
    }

    /**
     * @param requestTag the caller (a Context or any object); attached to its requests as the tag
     */
    public static OkHttpUtil getDefault(Object requestTag) {
        return new OkHttpUtil(defaultClient(), requestTag);
    }

    public static Builder Builder() {
        return new Builder();
    }

    private static synchronized OkHttpClient defaultClient() {
        if (sDefaultClient == null) {
            sDefaultClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return sDefaultClient;
    }

    // ------------------------------------------------------------------ GET / POST

    public void doGetAsync(final HttpInfo info, final Callback callback) {
        HttpUrl url = parseUrl(info.getUrl());
        if (url == null) {
            failUrl(info, callback);
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        for (Map.Entry<String, String> e : info.getParams().entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(urlBuilder.build()).tag(requestTag).get().build();
        enqueue(request, info, callback);
    }

    public void doPostAsync(final HttpInfo info, final Callback callback) {
        HttpUrl url = parseUrl(info.getUrl());
        if (url == null) {
            failUrl(info, callback);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : info.getParams().entrySet()) {
            form.add(e.getKey(), valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(url).tag(requestTag).post(form.build()).build();
        enqueue(request, info, callback);
    }

    /**
     * No cache is read or filled here, so every GET and POST goes to the network, unlike the
     * library, which can cache replies.
     */
    private void enqueue(Request request, final HttpInfo info, final Callback callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setIOFailure(info, e);
                deliver(info, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                readResponse(info, response);
                deliver(info, callback);
            }
        });
    }

    private void failUrl(HttpInfo info, Callback callback) {
        info.setResult(HttpInfo.CheckURL, "请求地址有误：" + info.getUrl());
        deliver(info, callback);
    }

    private static void deliver(final HttpInfo info, final Callback callback) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info.isSuccessful()) {
                        callback.onSuccess(info);
                    } else {
                        callback.onFailure(info);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "callback failed", e);
                }
            }
        });
    }

    // ------------------------------------------------------------------ upload

    public void doUploadFileAsync(final HttpInfo info, final ProgressCallback callback) {
        HttpUrl url = parseUrl(info.getUrl());
        final String firstPath = info.getUploadFiles().isEmpty() ? null : info.getUploadFiles().get(0).filePath;
        if (url == null) {
            info.setResult(HttpInfo.CheckURL, "请求地址有误：" + info.getUrl());
            deliverResponse(callback, firstPath, info);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : info.getParams().entrySet()) {
            body.addFormDataPart(e.getKey(), valueOf(e.getValue()));
        }
        for (HttpInfo.UploadFile f : info.getUploadFiles()) {
            File file = f.filePath == null ? null : new File(f.filePath);
            if (file == null || !file.isFile()) {
                info.setResult(HttpInfo.FileNotFound, "文件不存在：" + f.filePath);
                deliverResponse(callback, f.filePath, info);
                return;
            }
            body.addFormDataPart(f.paramName, file.getName(), RequestBody.create(guessMediaType(file.getName()), file));
        }
        RequestBody requestBody = new ProgressRequestBody(body.build(), callback);
        Request request = new Request.Builder().url(url).tag(requestTag).post(requestBody).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                setIOFailure(info, e);
                deliverResponse(callback, firstPath, info);
            }

            @Override
            public void onResponse(Call call, Response response) {
                readResponse(info, response);
                deliverResponse(callback, firstPath, info);
            }
        });
    }

    /** Wraps a request body and reports the bytes written through a ProgressCallback. */
    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressCallback callback;

        ProgressRequestBody(RequestBody delegate, ProgressCallback callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        deliverProgress(callback, percent, total, written, total > 0 && written >= total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }

    // ------------------------------------------------------------------ download

    public void doDownloadFileAsync(final HttpInfo info) {
        for (final HttpInfo.DownloadFile d : info.getDownloadFiles()) {
            HttpUrl url = parseUrl(d.url);
            if (url == null) {
                info.setResult(HttpInfo.CheckURL, "请求地址有误：" + d.url);
                deliverResponse(d.callback, null, info);
                continue;
            }
            final File target = downloadTarget(d.saveFileName, url);
            Request request = new Request.Builder().url(url).tag(requestTag).get().build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    setIOFailure(info, e);
                    deliverResponse(d.callback, target.getAbsolutePath(), info);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    saveResponse(info, response, target, d.callback);
                    deliverResponse(d.callback, target.getAbsolutePath(), info);
                }
            });
        }
    }

    private static File downloadTarget(String saveFileName, HttpUrl url) {
        String name = saveFileName;
        if (name == null || name.length() == 0) {
            name = url.pathSegments().get(url.pathSize() - 1);
        }
        if (name.startsWith("/")) {
            return new File(name);
        }
        if (name.lastIndexOf('.') <= 0) {
            String last = url.pathSegments().get(url.pathSize() - 1);
            int dot = last.lastIndexOf('.');
            if (dot > 0) {
                name = name + last.substring(dot);
            }
        }
        File base = sAppContext != null ? sAppContext.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(new File(base, DOWNLOAD_DIR), name);
    }

    private static void saveResponse(HttpInfo info, Response response, File target, ProgressCallback callback) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                info.setResult(HttpInfo.ServerError, "服务器异常（" + response.code() + "）");
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                info.setResult(HttpInfo.WriteFileError, "文件保存失败：" + target.getAbsolutePath());
                return;
            }
            long total = body.contentLength();
            long current = 0;
            int lastPercent = -1;
            byte[] buf = new byte[8192];
            // Each download starts over from the first byte and overwrites the target, because no
            // Range header is sent and the stream does not append. The library itself can resume a
            // broken download.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    int percent = total > 0 ? (int) (current * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        deliverProgress(callback, percent, total, current, false);
                    }
                }
            }
            deliverProgress(callback, 100, total, current, true);
            info.setResult(HttpInfo.SUCCESS, target.getAbsolutePath());
        } catch (SocketTimeoutException e) {
            info.setResult(HttpInfo.ConnectionTimeOut, "连接超时，请稍后重试");
        } catch (IOException e) {
            info.setResult(HttpInfo.WriteFileError, "文件保存失败：" + target.getAbsolutePath());
        }
    }

    // ------------------------------------------------------------------ shared helpers

    private static void readResponse(HttpInfo info, Response response) {
        try (ResponseBody body = response.body()) {
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            if (response.isSuccessful()) {
                info.setResult(HttpInfo.SUCCESS, new String(bytes, charsetOf(info, body)));
            } else {
                info.setResult(HttpInfo.ServerError, "服务器异常（" + response.code() + "）");
            }
        } catch (IOException e) {
            setIOFailure(info, e);
        }
    }

    private static Charset charsetOf(HttpInfo info, ResponseBody body) {
        if (info.getResponseEncoding() != null) {
            try {
                return Charset.forName(info.getResponseEncoding());
            } catch (RuntimeException ignored) {
                // unknown name: fall back to what the reply says
            }
        }
        MediaType type = body == null ? null : body.contentType();
        Charset charset = type == null ? null : type.charset();
        return charset != null ? charset : Charset.forName("UTF-8");
    }

    private static void setIOFailure(HttpInfo info, IOException e) {
        if (e instanceof SocketTimeoutException) {
            info.setResult(HttpInfo.ConnectionTimeOut, "连接超时，请稍后重试");
        } else {
            info.setResult(HttpInfo.NetworkFailure, "网络连接失败，请检查网络");
        }
        Log.w(TAG, "request failed: " + e);
    }

    private static HttpUrl parseUrl(String url) {
        return url == null ? null : HttpUrl.parse(url);
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private static MediaType guessMediaType(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return MediaType.parse("image/jpeg");
        } else if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        } else if (name.endsWith(".gif")) {
            return MediaType.parse("image/gif");
        } else if (name.endsWith(".webp")) {
            return MediaType.parse("image/webp");
        }
        return MediaType.parse("application/octet-stream");
    }

    private static void deliverProgress(final ProgressCallback callback, final int percent, final long total,
                                        final long current, final boolean done) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onProgressMain(percent, total, current, done);
            }
        });
    }

    private static void deliverResponse(final ProgressCallback callback, final String filePath, final HttpInfo info) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponseMain(filePath, info);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Builds an OkHttpUtil with its own timeouts (the default instance keeps 30 s).
     */
    public static final class Builder {
        /**
         * Only the read timeout can be changed here, so connect and write stay at the shared
         * client's 30 s. The library's Builder also offers setConnectTimeout and setWriteTimeout.
         */
        private int readTimeoutSeconds = DEFAULT_TIMEOUT_SECONDS;

        /** @param readTimeout seconds */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeoutSeconds = readTimeout;
            return this;
        }

        public OkHttpUtil build(Object requestTag) {
            OkHttpClient client = defaultClient().newBuilder()
                    .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                    .build();
            return new OkHttpUtil(client, requestTag);
        }
    }
}
