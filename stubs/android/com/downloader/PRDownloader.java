// Stand-in for PRDownloader (com.downloader.PRDownloader), a small working replacement: download(url, dir, name)
// .build().start(listener) fetches the URL with HttpURLConnection on a worker thread into dir/name (through a
// temporary file) and calls the listener on the main thread; getStatus(id) and cancelAll() work on the ids start
// returned. A download turns COMPLETED on the main thread as its listener runs (so a listener that scans every id
// counts each finished download once); once its listener has run, it is forgotten: its status is UNKNOWN again.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, Status> STATUS = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /**
     * Does nothing in this stub, which downloads without it; the library needs this call before
     * any download to set up its configuration.
     */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        Status status = STATUS.get(downloadId);
        return status != null ? status : Status.UNKNOWN;
    }

    public static void cancelAll() {
        for (Map.Entry<Integer, Status> e : STATUS.entrySet()) {
            if (e.getValue() == Status.QUEUED || e.getValue() == Status.RUNNING) e.setValue(Status.CANCELLED);
        }
    }

    public static final class DownloadRequestBuilder {
        private final String url, dirPath, fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static final class DownloadRequest {
        private final String url, dirPath, fileName;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** @return the id of this download */
        public int start(OnDownloadListener listener) {
            int id = NEXT_ID.getAndIncrement();
            STATUS.put(id, Status.QUEUED);
            EXECUTOR.execute(() -> run(id, listener));
            return id;
        }

        private void run(int id, OnDownloadListener listener) {
            if (!STATUS.replace(id, Status.QUEUED, Status.RUNNING)) return;
            File dir = new File(dirPath);
            File target = new File(dir, fileName);
            File temp = new File(dir, fileName + ".part");
            Error error = null;
            try {
                temp.getParentFile().mkdirs();
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(20_000);
                connection.setReadTimeout(20_000);
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection http = (HttpURLConnection) connection;
                    http.setInstanceFollowRedirects(true);
                    int code = http.getResponseCode();
                    if (code < 200 || code >= 300) error = new Error(true, code, null);
                }
                if (error == null) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buf = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            if (STATUS.get(id) == Status.CANCELLED) break;
                            out.write(buf, 0, n);
                        }
                    }
                }
                if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
            } catch (Exception e) {
                error = new Error(false, 0, e);
            }
            if (STATUS.get(id) == Status.CANCELLED) {
                temp.delete();
                return;
            }
            if (error == null && !(temp.renameTo(target) || (target.delete() && temp.renameTo(target)))) {
                error = new Error(false, 0, new java.io.IOException("cannot write " + target));
            }
            if (error != null) {
                temp.delete();
                STATUS.put(id, Status.FAILED);
                Error failure = error;
                MAIN.post(() -> {
                    listener.onError(failure);
                    STATUS.remove(id);
                });
            } else {
                MAIN.post(() -> {
                    STATUS.put(id, Status.COMPLETED);
                    listener.onDownloadComplete();
                    STATUS.remove(id);
                });
            }
        }
    }
}
