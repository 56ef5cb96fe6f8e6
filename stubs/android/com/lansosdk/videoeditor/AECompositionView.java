// Stand-in for the LanSong video SDK's composition view (com.lansosdk.videoeditor.AECompositionView). No video engine:
// the view keeps the layers the app adds, shows the first picture put into its compositions, plays a "preview" that
// only advances time (progress callbacks over the compositions' duration), and an export writes a real .mp4 by
// copying the composition's video input (see AeExport), then calls the completed listener with the file's path.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import com.lansosdk.LanSongAe.LSOAeDrawable;
import com.lansosdk.box.LSOAudioAsset;
import com.lansosdk.box.OnLanSongSDKCompletedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.OnLanSongSDKPreviewBufferingListener;
import com.lansosdk.box.OnLanSongSDKProgressListener;
import com.lansosdk.box.OnLanSongSDKRenderProgressListener;
import com.lansosdk.box.onDrawPadSizeChangedListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public class AECompositionView extends View {

    public interface onViewAvailable {
        void viewAvailable(AECompositionView view);
    }

    private static final long DEFAULT_DURATION_US = 5_000_000L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AeExport export = new AeExport();
    private final List<LSOAeDrawable> drawables = new CopyOnWriteArrayList<>();
    private String firstLayerVideo, thirdColor, thirdMask, fifthColor, fifthMask;
    private LSOAudioAsset audio;
    private int padWidth, padHeight;
    private Size aidSize;
    private boolean looping;
    private volatile boolean playing;
    private int percent;

    private OnLanSongSDKProgressListener progressListener;
    private OnLanSongSDKExportProgressListener exportProgressListener;
    private OnLanSongSDKRenderProgressListener renderProgressListener;
    private OnLanSongSDKCompletedListener completedListener;
    private OnLanSongSDKErrorListener errorListener;
    private OnLanSongSDKPreviewBufferingListener bufferingListener;
    private onViewAvailable viewAvailable;

    public AECompositionView(Context context) {
        super(context);
    }

    public AECompositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- size ----
    public void setDrawPadSize(int width, int height, onDrawPadSizeChangedListener listener) {
        padWidth = width;
        padHeight = height;
        main.post(() -> {
            requestLayout();
            if (listener != null) listener.onSizeChanged(width, height);
        });
    }

    public void setAidSize(Size size) {
        aidSize = size;
    }

    public boolean isLayoutValid() {
        return padWidth > 0 && padHeight > 0;
    }

    public void setOnViewAvailable(onViewAvailable listener) {
        viewAvailable = listener;
        if (isAttachedToWindow()) main.post(() -> listener.viewAvailable(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewAvailable != null) main.post(() -> {
            if (viewAvailable != null) viewAvailable.viewAvailable(this);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // the preview plays on the view's surface, which goes with its window
        pausePreview();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (padWidth > 0 && padHeight > 0 && w > 0 && h > 0) {
            if (w * padHeight > h * padWidth) w = h * padWidth / padHeight;
            else h = w * padHeight / padWidth;
            setMeasuredDimension(w, h);
        }
    }

    // ---- layers ----
    public void addFirstLayer(String videoPath) {
        firstLayerVideo = videoPath;
    }

    public void addSecondLayer(LSOAeDrawable drawable) {
        addDrawableLayer(drawable);
    }

    public void addThirdLayer(String colorPath, String maskPath) {
        thirdColor = colorPath;
        thirdMask = maskPath;
    }

    public void addForthLayer(LSOAeDrawable drawable) {
        addDrawableLayer(drawable);
    }

    public void addFifthLayer(String colorPath, String maskPath) {
        fifthColor = colorPath;
        fifthMask = maskPath;
    }

    public void addDrawableLayer(LSOAeDrawable drawable) {
        if (drawable != null && !drawables.contains(drawable)) drawables.add(drawable);
        postInvalidate();
    }

    public void addAeModuleAudio(LSOAudioAsset asset) {
        audio = asset;
    }

    private boolean hasLayers() {
        return !drawables.isEmpty() || firstLayerVideo != null || thirdColor != null || fifthColor != null;
    }

    /** the compositions' duration in microseconds */
    public long getAeDurationUs() {
        long d = 0;
        for (LSOAeDrawable drawable : drawables) d = Math.max(d, drawable.getDurationUS());
        return d;
    }

    private long durationUs() {
        long d = getAeDurationUs();
        return d > 0 ? d : DEFAULT_DURATION_US;
    }

    // ---- preview: advances time over the duration, one progress callback per percent ----
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            int p = percent;
            // Unlike the SDK's preview, this one draws no frames: each tick only reports progress
            // and steps percent by one, then waits durationUs/100000 ms (at least 10), so the
            // default 5,000,000 µs gives 50 ms × 100 ticks, about 5 s.
            if (progressListener != null) progressListener.onLanSongSDKProgress(durationUs() * p / 100, p);
            if (p >= 100) {
                if (!looping) {
                    playing = false;
                    return;
                }
                percent = 0;
            } else {
                percent = p + 1;
            }
            main.postDelayed(this, Math.max(durationUs() / 100_000, 10));
        }
    };

    public void setPreviewLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean startPreview() {
        if (!hasLayers()) return false;
        percent = 0;
        playing = true;
        main.removeCallbacks(tick);
        main.post(tick);
        postInvalidate();
        return true;
    }

    public void pausePreview() {
        playing = false;
        main.removeCallbacks(tick);
    }

    public void resumePreview() {
        resumePreviewNew();
    }

    /** @return whether the preview plays now */
    public boolean resumePreviewNew() {
        if (!hasLayers() || export.isRunning()) return false;
        if (!playing) {
            playing = true;
            main.post(tick);
        }
        return true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekToTimeUs(long timeUs) {
        percent = (int) Math.max(0, Math.min(100, timeUs * 100 / durationUs()));
    }

    // ---- export ----
    public boolean isExportRunning() {
        return export.isRunning();
    }

    public boolean startExport() {
        pausePreview();
        // Unlike the SDK, which renders the composition, export here copies a single file: the
        // first-layer video, else the third or fifth colour video, else the first image-slot video
        // of a drawable; masks and the audio asset are not used.
        String source = firstLayerVideo != null ? firstLayerVideo : thirdColor != null ? thirdColor : fifthColor;
        for (int i = 0; source == null && i < drawables.size(); i++) {
            source = drawables.get(i).aeDrawable != null ? drawables.get(i).aeDrawable.firstVideo() : null;
        }
        return export.start(getContext(), source, durationUs(), new AeExport.Callbacks() {
            @Override
            public void progress(long timeUs, int p) {
                if (exportProgressListener != null) exportProgressListener.onLanSongSDKExportProgress(timeUs, p);
                if (renderProgressListener != null) renderProgressListener.onLanSongSDKRenderProgress(timeUs, p);
            }

            @Override
            public void completed(String path) {
                if (completedListener != null) completedListener.onLanSongSDKCompleted(path);
            }

            @Override
            public void error(int code) {
                if (errorListener != null) errorListener.onLanSongSDKError(code);
            }
        });
    }

    public void cancel() {
        export.cancel();
    }

    public void release() {
        pausePreview();
        export.cancel();
        drawables.clear();
        firstLayerVideo = thirdColor = thirdMask = fifthColor = fifthMask = null;
        audio = null;
        postInvalidate();
    }

    // ---- listeners ----
    public void setOnLanSongSDKProgressListener(OnLanSongSDKProgressListener l) { progressListener = l; }
    public void setOnLanSongSDKExportProgressListener(OnLanSongSDKExportProgressListener l) { exportProgressListener = l; }
    public void setOnLanSongSDKRenderProgressListener(OnLanSongSDKRenderProgressListener l) { renderProgressListener = l; }
    public void setOnLanSongSDKCompletedListener(OnLanSongSDKCompletedListener l) { completedListener = l; }
    public void setOnLanSongSDKErrorListener(OnLanSongSDKErrorListener l) { errorListener = l; }
    public void setOnLanSongSDKPreviewBufferingListener(OnLanSongSDKPreviewBufferingListener l) { bufferingListener = l; }

    // ---- shows the first picture put into the compositions ----
    @Override
    protected void onDraw(Canvas canvas) {
        // Instead of rendered frames, this draws one still on dark grey, fitted and centred: a
        // 1080×1920 picture in a 540×540 view gets scale min(0.5, 0.28125), so it is drawn 303×540
        // from left 118.
        super.onDraw(canvas);
        canvas.drawColor(Color.DKGRAY);
        Bitmap picture = null;
        for (int i = 0; picture == null && i < drawables.size(); i++) {
            if (drawables.get(i).aeDrawable != null) picture = drawables.get(i).aeDrawable.firstBitmap();
        }
        if (picture == null || picture.isRecycled()) return;
        float scale = Math.min(getWidth() / (float) picture.getWidth(), getHeight() / (float) picture.getHeight());
        int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
        int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        canvas.drawBitmap(picture, null, new Rect(left, top, left + w, top + h), null);
    }
}
