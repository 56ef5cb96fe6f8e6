// Stand-in for SimpleCropView's cropping view (com.isseiaoki.simplecropview.CropImageView), a small working
// replacement: an ImageView showing its image fitted, with a crop frame of the chosen ratio (square, 3:4, 4:3, a
// custom ratio, or free = the whole image) that the user drags around. crop(uri).execute(callback) cuts the frame out
// of the image (read from the uri at full size when one is given, else the picture shown) on a worker thread;
// rotateImage turns the picture.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum CropMode {
        FREE, SQUARE, RATIO_3_4, RATIO_4_3, CUSTOM
    }

    /**
     * Only a 90-degree turn exists here, while SimpleCropView's RotateDegrees also offers other
     * angles, such as 180 and 270 degrees.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final class CropRequest {
        private final Uri uri;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(CropCallback callback) {
            cropAsync(uri, callback);
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final RectF frame = new RectF();
    private final Handler main = new Handler(Looper.getMainLooper());
    private CropMode cropMode = CropMode.SQUARE;
    private int customW = 1, customH = 1;
    private int minFrameSizeInDp;
    private int rotation;
    private Uri sourceUri;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        dimPaint.setColor(0xAA000000);
    }

    // ---- settings ----
    public CropMode getCropMode() {
        return cropMode;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) return;
        customW = ratioX;
        customH = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public int getMinFrameSizeInDp() {
        return minFrameSizeInDp;
    }

    /**
     * The value is only stored and returned, and no frame size check reads it, whereas
     * SimpleCropView keeps the user from resizing the frame below this size.
     */
    public void setMinFrameSizeInDp(int dp) {
        minFrameSizeInDp = dp;
        resetFrame();
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public void setImageURI(Uri uri) {
        sourceUri = uri;
        rotation = 0;
        super.setImageURI(uri);
        resetFrame();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        Bitmap shown = shownBitmap();
        if (shown == null) return;
        rotation = (rotation + degrees.getValue()) % 360;
        Matrix m = new Matrix();
        m.postRotate(degrees.getValue());
        Uri keep = sourceUri;
        super.setImageDrawable(new BitmapDrawable(getResources(),
                Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight(), m, true)));
        sourceUri = keep;
        resetFrame();
    }

    // ---- the frame ----
    /** where the picture is drawn in the view */
    private RectF imageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    private void resetFrame() {
        if (frame == null) return; // called by ImageView's constructor
        RectF image = imageRect();
        if (image == null || image.isEmpty()) {
            frame.setEmpty();
            invalidate();
            return;
        }
        float ratio;
        switch (cropMode) {
            case SQUARE: ratio = 1f; break;
            case RATIO_3_4: ratio = 3f / 4f; break;
            case RATIO_4_3: ratio = 4f / 3f; break;
            case CUSTOM: ratio = customW / (float) customH; break;
            // FREE gives a fixed frame with the shape of the whole picture here, while in
            // SimpleCropView a free frame can be resized to any shape.
            default: ratio = image.width() / image.height(); break;
        }
        float w = image.width(), h = w / ratio;
        if (h > image.height()) {
            h = image.height();
            w = h * ratio;
        }
        frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) resetFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) return;
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * A drag only moves the frame, and no handles resize it as in SimpleCropView. Each step is
     * clamped so the frame stays inside the picture: with the frame's left edge 10 px right of the
     * picture's, a drag of -25 px moves it only -10 px.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF image = imageRect();
        if (image == null || frame.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
                dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    // ---- cropping ----
    public CropRequest crop(Uri uri) {
        return new CropRequest(uri);
    }

    private Bitmap shownBitmap() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) return ((BitmapDrawable) d).getBitmap();
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);
        return b;
    }

    private void cropAsync(Uri uri, CropCallback callback) {
        RectF image = imageRect();
        Bitmap shown = shownBitmap();
        if (image == null || shown == null || frame.isEmpty()) {
            main.post(() -> callback.onError(new IllegalStateException("no image to crop")));
            return;
        }
        // the frame as fractions of the picture
        RectF part = new RectF((frame.left - image.left) / image.width(), (frame.top - image.top) / image.height(),
                (frame.right - image.left) / image.width(), (frame.bottom - image.top) / image.height());
        int turn = rotation;
        Context context = getContext().getApplicationContext();
        new Thread(() -> {
            try {
                Bitmap source = shown;
                if (uri != null) {
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        Bitmap full = BitmapFactory.decodeStream(in);
                        if (full != null) {
                            Matrix m = new Matrix();
                            m.postRotate(turn);
                            source = Bitmap.createBitmap(full, 0, 0, full.getWidth(), full.getHeight(), m, true);
                        }
                    }
                }
                int x = Math.round(part.left * source.getWidth()), y = Math.round(part.top * source.getHeight());
                int w = Math.min(Math.round(part.width() * source.getWidth()), source.getWidth() - x);
                int h = Math.min(Math.round(part.height() * source.getHeight()), source.getHeight() - y);
                Bitmap cropped = Bitmap.createBitmap(source, Math.max(0, x), Math.max(0, y), Math.max(1, w), Math.max(1, h));
                main.post(() -> callback.onSuccess(cropped));
            } catch (Exception e) {
                main.post(() -> callback.onError(e));
            }
        }, "CropImageView.crop").start();
    }
}
