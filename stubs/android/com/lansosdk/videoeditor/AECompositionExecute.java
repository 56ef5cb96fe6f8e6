// Stand-in for the LanSong video SDK's off-screen exporter (com.lansosdk.videoeditor.AECompositionExecute): keeps the
// layers and, like AECompositionView, writes the export by copying the composition's video input (see AeExport).
package com.lansosdk.videoeditor;

import android.content.Context;

import com.lansosdk.LanSongAe.LSOAeDrawable;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.OnAERenderCompletedListener;
import com.lansosdk.box.OnAERenderProgressListener;

public class AECompositionExecute {
    private final Context context;
    private final AeExport export = new AeExport();
    private LSOAeDrawable drawable;
    private String colorPath, maskPath;
    private OnAERenderProgressListener progressListener;
    private OnAERenderCompletedListener completedListener;

    public AECompositionExecute(Context context) {
        this.context = context;
    }

    public void addSecondLayer(LSOAeDrawable drawable) {
        this.drawable = drawable;
    }

    public void addThirdLayer(String colorPath, String maskPath) {
        this.colorPath = colorPath;
        this.maskPath = maskPath;
    }

    public void setOnAERenderProgressListener(OnAERenderProgressListener listener) {
        progressListener = listener;
    }

    public void setOnAERenderCompletedListener(OnAERenderCompletedListener listener) {
        completedListener = listener;
    }

    public boolean startExport() {
        // Unlike the SDK's exporter, which renders the added layers, this stub only copies one
        // input video: the second layer's first video, else the third layer's colour video; the
        // mask path is never read.
        String source = drawable != null && drawable.aeDrawable != null ? drawable.aeDrawable.firstVideo() : null;
        if (source == null) source = colorPath;
        long durationUs = drawable != null ? drawable.getDurationUS() : 0;
        return export.start(context, source, durationUs, new AeExport.Callbacks() {
            @Override
            public void progress(long timeUs, int percent) {
                if (progressListener != null) progressListener.onProgress(timeUs, percent);
            }

            @Override
            public void completed(String path) {
                if (completedListener != null) completedListener.onCompleted(path);
            }

            @Override
            public void error(int code) {
                LSOLog.e("AECompositionExecute export error " + code);
            }
        });
    }
}
