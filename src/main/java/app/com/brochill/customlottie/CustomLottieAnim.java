/*
 * Extends the Lottie animation view with screen-size helpers, JSON loading and a colour sampler
 * that picks a background colour. setBgColor reads 1000 random pixels from the top-left 100x100
 * area of the view's drawing cache. It sets the most frequent colour as the background and then
 * calls runThread. runThread calls setBgColor again 100 ms later, so once started the two methods
 * keep rescheduling each other on the view's message queue.
 */
package app.com.brochill.customlottie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class CustomLottieAnim extends LottieAnimationView {

    public CustomLottieAnim(Context context) {
        super(context);
    }

    public CustomLottieAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLottieAnim(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAnimationFromJson("");

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static int getScreenWidth() {
        // These values come from the system display metrics, so they give the whole display size
        // in pixels whatever the size of the view.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private Bitmap crop(Bitmap bmp) {
        // Calculate the top-left corner
        int x = bmp.getWidth() / 2 - getScreenWidth() / 2;
        // The crop is centred. For a 1200x2000 bitmap on a 1080x1920 screen, x = 600 - 540 = 60
        // and y = 1000 - 960 = 40. A bitmap smaller than the screen gives a negative offset, which
        // Bitmap.createBitmap rejects with an exception.
        int y = bmp.getHeight() / 2 - getScreenHeight() / 2;

        // Crop the screen dimension
        return Bitmap.createBitmap(bmp, x, y, getScreenWidth(), getScreenHeight());
    }

    public void setModifyJson(int userWidth, int userHeight, String result) {
        setAnimationFromJson(result, "");
    }

    void runThread() {
        // postDelayed runs the Runnable on the view's UI thread; no new thread is started.
        postDelayed(new Runnable() {
            public void run() {
                setBgColor(100, 100);

            }
        }, 100);
    }

    // Samples the drawing cache and uses the most frequent pixel colour as background
    private void setBgColor(float pos_x, float pos_y) {
        Integer mostFrequent = 0;
        int random_X = 0;
        int random_y = 0;
        List<Integer> list = new ArrayList<>();
        // getDrawingCache only returns a bitmap while the cache is enabled. The cache must be at
        // least 100x100, because getPixel throws for coordinates outside the bitmap.
        setDrawingCacheEnabled(true);
        for (int i = 0; i < 1000; i++) {
            random_X = new Random().nextInt(100);
            random_y = new Random().nextInt(100);
            list.add(getDrawingCache().getPixel(random_X, random_y));
        }
        int maxCount = 0;
        // Each distinct colour is counted once, and only a strictly higher count replaces the
        // leader. HashSet iteration order is undefined, so on a tie any of the tied colours may
        // win.
        for (Integer integer : new HashSet<>(list)) {
            int count = Collections.frequency(list, integer);
            if (maxCount < count) {
                mostFrequent = integer;
                maxCount = count;
            }
        }
        setDrawingCacheEnabled(false);
        // The ints 0 (fully transparent) and -1 (opaque white, 0xFFFFFFFF) are never applied as
        // the background.
        if (mostFrequent != -1 && mostFrequent != 0) {
            setBackgroundColor(mostFrequent);
        }
        runThread();
    }
}
