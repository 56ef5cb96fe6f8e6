// Part of the LanSong video SDK stand-in (no such class in the SDK): the "render" of an export. With no video engine
// here, the composition's video input (the background video, else the first colour/mask or image-slot video) is
// copied into a new .mp4 in the SDK's working folder, reporting progress by bytes copied.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class AeExport {
    interface Callbacks {
        void progress(long timeUs, int percent);
        void completed(String path);
        void error(int code);
    }

    static final int ERROR_NO_VIDEO_INPUT = -1;
    static final int ERROR_IO = -2;

    private volatile boolean running;
    private volatile boolean cancelled;
    private final Handler main = new Handler(Looper.getMainLooper());

    boolean isRunning() {
        return running;
    }

    void cancel() {
        cancelled = true;
    }

    boolean start(Context context, String source, long durationUs, Callbacks callbacks) {
        if (running) return false;
        if (source == null || !new File(source).isFile()) {
            main.post(() -> callbacks.error(ERROR_NO_VIDEO_INPUT));
            return false;
        }
        running = true;
        cancelled = false;
        new Thread(() -> {
            String out = LanSongFileUtil.createMp4FileInBox(context);
            File src = new File(source);
            long total = Math.max(src.length(), 1);
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = new FileInputStream(src); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0 && !cancelled) {
                    os.write(buf, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        long timeUs = durationUs * percent / 100;
                        main.post(() -> callbacks.progress(timeUs, percent));
                    }
                }
            } catch (Exception e) {
                running = false;
                new File(out).delete();
                main.post(() -> callbacks.error(ERROR_IO));
                return;
            }
            if (cancelled) {
                running = false;
                new File(out).delete();
            } else {
                // the export counts as running until its completed listener has run, as the SDK's does
                main.post(() -> {
                    callbacks.completed(out);
                    running = false;
                });
            }
        }, "AeExport").start();
        return true;
    }
}
