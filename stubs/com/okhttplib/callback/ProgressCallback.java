/*
 * Stand-in for the okhttplib library's com.okhttplib.callback.ProgressCallback, written from this
 * app's calls; not the library's code. Used for uploads and downloads; both methods run on the main
 * thread and do nothing unless overridden.
 */
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public abstract class ProgressCallback {

    /**
     * Called while the file is sent or received.
     *
     * @param percent 0..100
     * @param total   bytes in all (-1 when the server does not say)
     * @param current bytes done so far
     * @param done    true on the last call
     */
    public void onProgressMain(int percent, long total, long current, boolean done) {
    }

    /**
     * Called once when the transfer ends.
     *
     * @param filePath the uploaded file, or the file the download was saved to
     * @param info     getRetCode() tells the outcome; getRetDetail() holds the reply body of an
     *                 upload, the saved path of a download, or the error text
     */
    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
