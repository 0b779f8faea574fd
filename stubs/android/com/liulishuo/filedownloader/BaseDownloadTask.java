/*
 * Replacement for the FileDownloader library's task: downloads its URL to its path on a worker
 * thread and reports to its listener on the main thread.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class BaseDownloadTask {

    private final FileDownloader downloader;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private FileDownloadListener listener;

    BaseDownloadTask(FileDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Every start downloads afresh, which is what the app asks for.
     */
    public BaseDownloadTask setForceReDownload(boolean forceReDownload) {
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        main.post(() -> listener.pending(this, 0, 0));
        new Thread(this::download, "FileDownloader").start();
    }

    private void download() {
        Request request = new Request.Builder().url(url).build();
        try (Response response = downloader.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            int total = (int) response.body().contentLength();
            main.post(() -> listener.connected(this, response.header("ETag"), false, 0, total));
            File file = new File(path);
            file.getParentFile().mkdirs();
            int soFar = 0;
            // This writes straight into path, while FileDownloader writes to a temporary file
            // beside it and renames that file to path only when the download completes.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    soFar += n;
                    int done = soFar;
                    main.post(() -> listener.progress(this, done, total));
                }
            }
            // FileDownloader calls blockComplete on its own thread before completed, but these
            // tasks never call it.
            main.post(() -> listener.completed(this));
        } catch (IOException e) {
            main.post(() -> listener.error(this, e));
        }
    }
}
