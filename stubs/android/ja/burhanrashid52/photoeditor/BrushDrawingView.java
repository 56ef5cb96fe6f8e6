// Part of the photo-editor stand-in (ja.burhanrashid52.photoeditor): the brush layer of PhotoEditorView, drawing
// finger strokes with the chosen colour, size and opacity, or erasing them.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class BrushDrawingView extends View {
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = new Paint(paint);
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap layer;
    boolean enabled;

    BrushDrawingView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(25);
        paint.setColor(Color.BLACK);
    }

    void setDrawing(boolean on) {
        enabled = on;
        paint.setXfermode(null);
        setVisibility(VISIBLE);
    }

    void setEraser() {
        enabled = true;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setVisibility(VISIBLE);
    }

    void setColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    void setSize(float size) {
        paint.setStrokeWidth(size);
    }

    /** opacity 0..100 */
    void setOpacity(int opacity) {
        paint.setAlpha(Math.max(0, Math.min(255, opacity * 255 / 100)));
    }

    boolean undo() {
        if (strokes.isEmpty()) return false;
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
        return true;
    }

    boolean redo() {
        if (undone.isEmpty()) return false;
        strokes.add(undone.remove(undone.size() - 1));
        invalidate();
        return true;
    }

    void clear() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) return;
        if (layer == null || layer.getWidth() != getWidth() || layer.getHeight() != getHeight()) {
            layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        layer.eraseColor(Color.TRANSPARENT);
        Canvas c = new Canvas(layer);
        for (Stroke s : strokes) c.drawPath(s.path, s.paint);
        canvas.drawBitmap(layer, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Stroke s = new Stroke(paint);
                s.path.moveTo(x, y);
                strokes.add(s);
                undone.clear();
                break;
            // Strokes follow the finger in straight segments and nothing is reported when a stroke
            // starts or ends, whereas the library's brush view smooths strokes with quadratic
            // curves and tells its listener when drawing starts and stops.
            case MotionEvent.ACTION_MOVE:
                if (!strokes.isEmpty()) strokes.get(strokes.size() - 1).path.lineTo(x, y);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
