package app.com.brochill.ui.customViews.customAudioViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a SoundFile's loudness as vertical lines, one per pixel, scrolled by an offset. The
 * selection between the start and end positions is drawn brighter, and the playback position as a
 * line. Positions are in pixels: PIXELS_PER_SECOND_DP dp of width per second of sound. Touches
 * and flings are handed to the listener, which moves the offset.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformFling(float x);

        void waveformDraw();

        void waveformZoomIn();

        void waveformZoomOut();
    }

    private static final float PIXELS_PER_SECOND_DP = 10f;

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final Paint borderPaint = new Paint();

    private WaveformListener listener;
    private GestureDetector gestureDetector;
    private SoundFile soundFile;
    private float density = 1f;
    private int[] heights;          // line heights, one per pixel, 0..1000; null until computed
    private int selectionStart;
    private int selectionEnd;
    private int offset;
    private int playbackPos = -1;
    private boolean drawBorder = false;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        selectedPaint.setColor(Color.rgb(0xff, 0xff, 0xff));
        unselectedPaint.setColor(Color.rgb(0x7a, 0x7a, 0x8c));
        playbackPaint.setColor(Color.rgb(0xff, 0xc1, 0x07));
        playbackPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.rgb(0xff, 0xff, 0xff));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null) listener.waveformFling(velocityX);
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        heights = null;
    }

    public boolean isInitialized() {
        return heights != null;
    }

    public void setIsDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        invalidate();
    }

    /**
     * Works out each pixel's line from the frame gains, for this screen density, on a scale of
     * 0 to 1000 where the loudest pixel gets 1000 (the full half-height of the view).
     */
    public void recomputeHeights(float density) {
        this.density = density;
        if (soundFile == null) {
            heights = null;
            return;
        }
        int[] gains = soundFile.getFrameGains();
        int pixels = maxPos();
        int[] raw = new int[pixels];
        int max = 1;
        for (int p = 0; p < pixels; p++) {
            int first = Math.min(gains.length - 1, secondsToFrames(pixelsToSeconds(p)));
            int last = Math.min(gains.length - 1, Math.max(first, secondsToFrames(pixelsToSeconds(p + 1)) - 1));
            int gain = 0;
            for (int f = Math.max(0, first); f <= last; f++) {
                gain = Math.max(gain, gains[f]);
            }
            raw[p] = gain;
            max = Math.max(max, gain);
        }
        heights = new int[pixels];
        for (int p = 0; p < pixels; p++) {
            // Scaled against the loudest part, so quiet files still fill the view.
            heights[p] = (int) ((long) raw[p] * 1000 / max);
        }
        invalidate();
    }

    private float pixelsPerSecond() {
        return PIXELS_PER_SECOND_DP * density;
    }

    /**
     * The width of the whole sound, in pixels.
     */
    public int maxPos() {
        if (soundFile == null || soundFile.getSampleRate() == 0) return 0;
        double seconds = (double) soundFile.getNumSamples() / soundFile.getSampleRate();
        return (int) (seconds * pixelsPerSecond());
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / (double) pixelsPerSecond();
    }

    public int secondsToPixels(double seconds) {
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return (int) (msecs * (double) pixelsPerSecond() / 1000.0 + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixels * 1000.0 / pixelsPerSecond() + 0.5);
    }

    public int secondsToFrames(double seconds) {
        if (soundFile == null) return 0;
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        this.selectionStart = start;
        this.selectionEnd = end;
        this.offset = offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) return true;
        if (listener == null) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.waveformTouchEnd();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int center = height / 2;
        if (heights != null) {
            float scale = (center - 2 * density) / 1000f;
            for (int x = 0; x < width; x++) {
                int pos = offset + x;
                if (pos < 0 || pos >= heights.length) continue;
                Paint paint = pos >= selectionStart && pos < selectionEnd ? selectedPaint : unselectedPaint;
                float h = Math.max(1f, heights[pos] * scale);
                canvas.drawLine(x, center - h, x, center + h, paint);
            }
            if (playbackPos >= 0) {
                float x = playbackPos - offset;
                canvas.drawLine(x, 0, x, height, playbackPaint);
            }
        }
        if (drawBorder) {
            canvas.drawRect(1, 1, width - 1, height - 1, borderPaint);
        }
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
