/*
 * Turns touches, focus and key presses on a selection handle into MarkerListener calls, and draws
 * a default handle when no image is set. The view never moves itself. The listener gets raw screen
 * X positions and key velocities, repositions the marker, and hears markerDraw after each draw. A
 * drag arrives as one start, any number of moves, then one end.
 */
package app.com.brochill.ui.customViews.customAudioViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A handle that marks the start or end of the selection on a WaveformView. Drags (in screen
 * coordinates), focus and the arrow and enter keys are handed to the listener, which moves it.
 * Without an image of its own it draws a plain bar with a round knob.
 */
public class MarkerView extends AppCompatImageView {

    /**
     * The pos values are raw screen X, not view-local.
     */
    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float pos);

        void markerTouchMove(MarkerView marker, float pos);

        void markerTouchEnd(MarkerView marker);

        void markerFocus(MarkerView marker);

        void markerLeft(MarkerView marker, int velocity);

        void markerRight(MarkerView marker, int velocity);

        void markerEnter(MarkerView marker);

        void markerKeyUp();

        void markerDraw();
    }

    /**
     * Size in dp of the default handle, used only without a drawable; at density 2 this is 48 by
     * 96 pixels.
     */
    private static final int DEFAULT_WIDTH_DP = 24;
    private static final int DEFAULT_HEIGHT_DP = 48;

    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MarkerListener listener;
    /**
     * Shared by all keys: it rises by one per onKeyDown up to 10, and any onKeyUp resets it to 0.
     */
    private int velocity = 0;

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        handlePaint.setColor(Color.rgb(0xff, 0xc1, 0x07));
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the parent's spec is exact or smaller.
        setMeasuredDimension(
                resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the view behaves as a plain image view.
        if (listener == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // Raw X is used because the marker itself moves while dragged, which would shift
                // view-local coordinates.
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.markerTouchEnd(this);
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * A held arrow key moves one pixel, then faster the longer it is held, up to 10 at a time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key raises the count, not only the arrows; the third repeat of a held left arrow
        // passes 3.
        velocity = Math.min(10, velocity + 1);
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.markerLeft(this, velocity);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                listener.markerRight(this, velocity);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                listener.markerEnter(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        velocity = 0;
        if (listener != null) {
            listener.markerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            float w = getWidth();
            float h = getHeight();
            // The bar is an eighth of the width but never under 2 px. The knob has a radius of
            // half the width and touches the bottom edge. At 48 by 96 px the bar spans 21 to 27
            // and the knob is centred at (24, 72).
            float bar = Math.max(2f, w / 8f);
            canvas.drawRect(w / 2 - bar / 2, 0, w / 2 + bar / 2, h, handlePaint);
            canvas.drawCircle(w / 2, h - w / 2, w / 2, handlePaint);
        }
        if (listener != null) {
            // This is called on every draw, with or without a drawable.
            listener.markerDraw();
        }
    }
}
