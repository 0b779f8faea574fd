/*
 * Replacement for the FileDownloader library: hands out download tasks that fetch a URL over HTTP
 * (OkHttp) into a file.
 */
package com.liulishuo.filedownloader;

import android.content.Context;

import okhttp3.OkHttpClient;

public class FileDownloader {

    private static final FileDownloader IMPL = new FileDownloader();
    OkHttpClient client;

    public static void setup(Context context) {
        IMPL.client = new OkHttpClient();
    }

    public static FileDownloader getImpl() {
        return IMPL;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(this, url);
    }

    /** Downloads run on their own threads, not in a service: nothing to unbind. */
    public void unBindService() {
    }
}
