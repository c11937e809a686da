/*
 * Stand-in for the okhttplib library's HttpInfo, written from this app's calls; not the library's
 * code. One HttpInfo describes one request (URL, parameters, files to upload or download) and, once
 * OkHttpUtil has run it, carries the outcome: getRetCode() and getRetDetail().
 */
package com.okhttplib;

import com.okhttplib.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpInfo {

    /** 请求成功，retDetail 为响应内容 */
    public static final int SUCCESS = 1;
    /** 请求地址有误 */
    public static final int CheckURL = 2;
    /** 网络连接失败 */
    public static final int NetworkFailure = 3;
    /** 连接或读写超时 */
    public static final int ConnectionTimeOut = 4;
    /** 服务器返回非 2xx 状态码 */
    public static final int ServerError = 5;
    /** 上传的文件不存在 */
    public static final int FileNotFound = 6;
    /** 下载的文件无法保存 */
    public static final int WriteFileError = 7;

    private final String url;
    private final String responseEncoding;
    private final Map<String, String> params;
    private final List<UploadFile> uploadFiles;
    private final List<DownloadFile> downloadFiles;

    private int retCode;
    private String retDetail;

    private HttpInfo(Builder builder) {
        url = builder.url;
        responseEncoding = builder.responseEncoding;
        params = builder.params;
        uploadFiles = builder.uploadFiles;
        downloadFiles = builder.downloadFiles;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /** Outcome of the request: SUCCESS or one of the failure constants above. */
    public int getRetCode() {
        return retCode;
    }

    /** Body text on success, otherwise a text describing the failure. */
    public String getRetDetail() {
        return retDetail;
    }

    String getUrl() {
        return url;
    }

    String getResponseEncoding() {
        return responseEncoding;
    }

    Map<String, String> getParams() {
        return params;
    }

    List<UploadFile> getUploadFiles() {
        return uploadFiles;
    }

    List<DownloadFile> getDownloadFiles() {
        return downloadFiles;
    }

    void setResult(int retCode, String retDetail) {
        this.retCode = retCode;
        this.retDetail = retDetail;
    }

    boolean isSuccessful() {
        return retCode == SUCCESS;
    }

    /** A file part of an upload request. */
    static final class UploadFile {
        final String paramName;
        final String filePath;

        UploadFile(String paramName, String filePath) {
            this.paramName = paramName;
            this.filePath = filePath;
        }
    }

    /** A file to fetch with doDownloadFileAsync. */
    static final class DownloadFile {
        final String url;
        final String saveFileName;
        final ProgressCallback callback;

        DownloadFile(String url, String saveFileName, ProgressCallback callback) {
            this.url = url;
            this.saveFileName = saveFileName;
            this.callback = callback;
        }
    }

    public static final class Builder {
        private String url;
        private String responseEncoding;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<UploadFile> uploadFiles = new ArrayList<>();
        private final List<DownloadFile> downloadFiles = new ArrayList<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Charset used to turn the reply body into text, e.g. "UTF-8". */
        public Builder setResponseEncoding(String responseEncoding) {
            this.responseEncoding = responseEncoding;
            return this;
        }

        /** Adds every entry of the map; a null map adds nothing. */
        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** Sends the file at filePath as the multipart part paramName. */
        public Builder addUploadFile(String paramName, String filePath) {
            uploadFiles.add(new UploadFile(paramName, filePath));
            return this;
        }

        /**
         * Fetches url into saveFileName: an absolute path is used as it is, a bare name goes into
         * the app's files/okHttp_download folder and gets the URL's extension when it has none.
         */
        public Builder addDownloadFile(String url, String saveFileName, ProgressCallback callback) {
            downloadFiles.add(new DownloadFile(url, saveFileName, callback));
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
